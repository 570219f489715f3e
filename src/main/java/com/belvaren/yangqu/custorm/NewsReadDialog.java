/*
 * A player-style dialog docked at the bottom end at full screen width. It shows a title, a speed
 * label and a timer label with fixed text. Its six controls are bound through ButterKnife, and
 * each click only writes a log line. init reads activity, which only the two-argument constructor
 * sets from its context, so that constructor must be used with an Activity.
 */
package com.belvaren.yangqu.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.LogUtils;

/**
 * 新闻播放
 */
public class NewsReadDialog extends Dialog {
    /**
     * These views are filled by ButterKnife.bind in init and stay null until onCreate runs.
     */
    @BindView(R.id.tv_time_id)
    TextView tvTimeId;
    @BindView(R.id.tv_double_id)
    TextView tvDoubleId;
    @BindView(R.id.tv_title_id)
    TextView tvTitleId;
    private Activity activity;

    public NewsReadDialog(@NonNull Context context) {
        super(context);

    }

    public NewsReadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        // The display width in pixels, used below as the dialog's width.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("with-->" + width);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_read, null);
        // Binding has to happen before the setText calls below, because they use the bound views.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Together with the width set to the full display width, this gravity docks the dialog
        // across the bottom of the screen.
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        // Fixed display text; no news data is passed into this dialog.
        tvTitleId.setText("标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,标题标题,");
        tvDoubleId.setText("1X");
        tvTimeId.setText("5'");
    }

    /**
     * Dispatches on the clicked view's id. No case changes any state: each one only logs a label,
     * and an id not listed does nothing.
     */
    @OnClick({R.id.img_close_id, R.id.tv_double_id, R.id.tv_time_id, R.id.img_previous_id, R.id.img_play_id, R.id.img_next_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_id:
                LogUtils.i("play");
                break;
            case R.id.tv_double_id:
                LogUtils.i("1X");
                break;
            case R.id.tv_time_id:
                LogUtils.i("5秒倒计时");
                break;
            case R.id.img_previous_id:
                LogUtils.i("上一曲");
                break;
            case R.id.img_play_id:
                LogUtils.i("播放");
                break;
            case R.id.img_next_id:
                LogUtils.i("下一曲");
                break;
        }
    }

}
