/*
 * Shows a small popup with copy and report actions above an anchor view and passes the tapped
 * action view to the caller's listener. The caller's TextView is kept so that every route that
 * closes the popup, whether an action or a direct dismiss, resets that text's background to white.
 */
package com.belvaren.yangqu.module.news.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvaren.yangqu.R;

/**
 * 复制举报pop
 */

public class CommPop extends PopupWindow implements View.OnClickListener{
    private TextView tv_report;

    public interface OnClickListeners{
        void OnClicked(View v);
    }

    private TextView tv,tv_copy;

    private Activity context;

    private OnClickListeners listener;

    private int type;

    private String msg;

    /**
     * tv is the text the popup was opened for, and it must be non-null because dismiss writes its
     * background.
     */
    public CommPop(Activity context, TextView tv, OnClickListeners listener) {
        this.tv = tv;
        this.context = context;
        this.listener = listener;

        View contentView = context.getLayoutInflater().inflate(R.layout.popup_window_comm, null);

        tv_copy = (TextView) contentView.findViewById(R.id.tv_copy);
        tv_report = (TextView) contentView.findViewById(R.id.tv_report);
        tv_copy.setOnClickListener(this);
        tv_report.setOnClickListener(this);

        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    public void showAsPullUp(View anchor, int xoff, int yoff) {
        int[] location = new int[2];
        int[] location1 = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: with an anchor at x=400 and width 200, 400 + 100 - 150 = 350. The width is
        // halved but the x value is not.
        location1[0] = location[0] + anchor.getWidth() / 2 - 150;
        location1[1] = location[1];

        // The popup's top edge goes 50 pixels plus the anchor's height above the anchor's top. For
        // example, an anchor top at y=800 with height 60 and yoff 0 gives 800 - 50 + 0 - 60 = 690.
        // xoff is subtracted from x, while yoff is added to y.
        super.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location1[0] - xoff, location1[1] - 50 + yoff - anchor
                .getHeight());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
              // Copy notifies the listener before dismissing and report dismisses first, and in
              // both cases dismiss restores the text's white background.
              listener.OnClicked(v);
              dismiss();
                break;
            case R.id.tv_report:
                dismiss();
                listener.OnClicked(v);
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        tv.setBackgroundColor(context.getResources().getColor(R.color.white));
    }
}
