/*
 * Supplies the header and footer views for a pull-to-refresh scroll widget through
 * SwipeController, and updates the header label as the swipe state changes. The constructor
 * inflates both layouts once and caches the header's image, its animation drawable, the label and
 * the inner container, and the getters return those same instances. For the loading and over
 * states, onSwipeStatue sets the refreshing text; for a completed refresh, it sets the pull
 * prompt. setTitle puts the prompt back and stops the animation.
 */
package com.belvaren.yangqu.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_1 implements SwipeController {

    private Context mContent;

    private View headView;

    private LinearLayout overHead;
    private View footView;
    private ImageView statusComplete;
    private ProgressBar statusPre;
    private TextView textInfo;
    private TextView textLoad;
    private TextView loadProgressBar;
    public final AnimationDrawable animationDrawable;

    public SwipeRefreshHelper_1(Context context) {

        mContent = context;
        LayoutInflater inflater = LayoutInflater.from(mContent);
        headView = inflater.inflate(R.layout.load_progress, null);
        statusComplete = ((ImageView) headView.findViewById(R.id.loadingImageView));
        // The layout must give this ImageView an animation-list background, or this cast throws
        // ClassCastException during construction.
        animationDrawable = (AnimationDrawable) statusComplete.getBackground();
        textInfo = (TextView) headView.findViewById(R.id.text_info);
        overHead = (LinearLayout) headView.findViewById(R.id.head);

        footView = inflater.inflate(R.layout.loading_more, null);
    }

    public void setTitle(boolean set) {
        // Passing false does nothing, so the text and the animation stay as they are.
        if (set) {
            textInfo.setText("下拉可以刷新");
            animationDrawable.stop();
        }
    }

    @Override
    public View getSwipeHead() {
        return headView;
    }

    @Override
    public View getSwipeFoot() {
        return footView;
    }

    @Override
    public int getOverScrollHei() {
        // getHeight is 0 until the header has been laid out, so an early call reports no
        // over-scroll room.
        return overHead.getHeight();
    }

    @Override
    public void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei) {

        switch (status) {
            case SWIPE_HEAD_LOADING:

                statusComplete.setVisibility(View.VISIBLE);

                // setText is skipped when the text already matches, so repeated callbacks in the
                // same state leave the TextView untouched.
                if (!textInfo.getText().toString().equals("正在刷新数据中...")) {
                    textInfo.setText("正在刷新数据中...");
                }

                break;

            case SWIPE_HEAD_OVER:
                statusComplete.setVisibility(View.VISIBLE);

                if (!textInfo.getText().toString().equals("正在刷新数据中...")) {
                    textInfo.setText("正在刷新数据中...");
                }

                break;
            case SWIPE_HEAD_COMPLETE_OK:

                statusComplete.setVisibility(View.VISIBLE);

                if (!textInfo.getText().toString().equals("下拉可以刷新")) {
                    textInfo.setText("下拉可以刷新");
                }

                break;
        }

    }
}
