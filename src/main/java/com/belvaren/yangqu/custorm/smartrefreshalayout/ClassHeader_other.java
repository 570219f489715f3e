/*
 * Custom SmartRefresh header built in code: a hidden spinner beside two stacked text lines, in a
 * strip held at 60dp. The refresh layout calls onPulling as the user drags, then onRefreshing and
 * onFinish, and these switch the spinner and texts. The spinner's visibility doubles as the
 * refreshing flag, so onPulling leaves the status text alone during a refresh. The time line
 * appears only after the first refresh that succeeds.
 */
package com.belvaren.yangqu.custorm.smartrefreshalayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Classic pull-down header: a status line ("下拉刷新" while pulling, "释放立即刷新" once a release
 * will refresh, "正在刷新..." with a spinner while refreshing, then "刷新完成" or "刷新失败") and the
 * time of the last refresh.
 */
public class ClassHeader_other extends LinearLayout implements RefreshHeader {

    public static final String TEXT_PULLING = "下拉刷新";
    public static final String TEXT_RELEASE = "释放立即刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";
    public static final String TEXT_FINISH = "刷新完成";
    public static final String TEXT_FAILED = "刷新失败";

    private static final int HEIGHT_DP = 60;

    /**
     * Month-day hour:minute pattern; the locale is fixed, so the time is formatted the same on
     * every device.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private ProgressBar progress;
    private TextView titleText;
    private TextView timeText;
    private Date lastUpdate;

    public ClassHeader_other(Context context) {
        super(context);
        init(context);
    }

    public ClassHeader_other(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The minimum height matches the height onMeasure forces.
        setMinimumHeight((int) (HEIGHT_DP * density));

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        // Hidden until a refresh starts; GONE also frees its space, so the texts stay centred.
        progress.setVisibility(GONE);
        int size = (int) (20 * density);
        LayoutParams progressLp = new LayoutParams(size, size);
        progressLp.rightMargin = (int) (10 * density);
        addView(progress, progressLp);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setText(TEXT_PULLING);
        texts.addView(titleText);
        timeText = new TextView(context);
        timeText.setTextColor(Color.parseColor("#999999"));
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Stays hidden until a refresh succeeds, since there is no time to show before that.
        timeText.setVisibility(GONE);
        texts.addView(timeText);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Forces exactly 60dp whatever height the parent offers, while the width still follows the
        // parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight) {
        if (progress.getVisibility() == VISIBLE) {
            // refreshing: the text stays until the refresh ends
            return;
        }
        // A percent of 1 or more means the pull has passed the header height, so releasing will
        // refresh.
        titleText.setText(percent >= 1f ? TEXT_RELEASE : TEXT_PULLING);
    }

    @Override
    public void onRefreshing(RefreshLayout layout) {
        // Shown here and hidden in onFinish; onPulling reads this visibility to know a refresh is
        // running.
        progress.setVisibility(VISIBLE);
        titleText.setText(TEXT_REFRESHING);
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        progress.setVisibility(GONE);
        titleText.setText(success ? TEXT_FINISH : TEXT_FAILED);
        // A failed refresh keeps the previous time, so the line shows the last successful update.
        if (success) {
            lastUpdate = new Date();
            // The label is rebuilt from the stored Date each time a refresh succeeds.
            timeText.setText("上次更新 " + timeFormat.format(lastUpdate));
            timeText.setVisibility(VISIBLE);
        }
    }
}
