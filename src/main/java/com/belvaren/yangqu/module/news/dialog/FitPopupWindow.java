package com.belvaren.yangqu.module.news.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup of FitPopupUtil (the "not interested" reasons of a list row): shown under the row's
 * button when it fits on the screen below it, otherwise above it, centred horizontally. The
 * screen behind is dimmed while it is open; a tap outside closes it.
 */
public class FitPopupWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.7f;

    private final Activity context;
    private final int width;
    private final int height;
    private View anchorView;

    public FitPopupWindow(Activity context, int width, int height) {
        super(width, height);
        this.context = context;
        this.width = width;
        this.height = height;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * The content of the popup and the view it points at.
     */
    public void setView(View contentView, View anchorView) {
        setContentView(contentView);
        this.anchorView = anchorView;
    }

    public void show() {
        if (anchorView == null || getContentView() == null || context.isFinishing()) {
            return;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        View content = getContentView();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width > 0 ? width : screenWidth, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        int heightSpec = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, heightSpec);
        int contentHeight = content.getMeasuredHeight();
        int contentWidth = content.getMeasuredWidth();

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int bottomOfScreen = frame.bottom > 0 ? frame.bottom : screenHeight;

        int x = Math.max(0, (screenWidth - contentWidth) / 2);
        int belowY = location[1] + anchorView.getHeight();
        int y;
        if (belowY + contentHeight <= bottomOfScreen) {
            y = belowY;
        } else {
            y = Math.max(frame.top, location[1] - contentHeight);
        }
        setBackgroundAlpha(DIM_ALPHA);
        showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }
}
