/*
 * Supplies the header and footer views for a pull-to-refresh scroll widget through
 * SwipeController, in the same way as SwipeRefreshHelper_1 but with different layouts and a
 * different over-state label. The constructor inflates load_progress_index as the header and
 * load_progress as the footer, and caches the header's image, its animation drawable, the label
 * and the head view. onSwipeStatue only changes the label, and setTitle resets it and stops the
 * animation.
 */
package com.belvaren.yangqu.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_index implements SwipeController {
    private Context mContent;
    private View headView;

    private View footView;
    private ImageView statusComplete;
    private ProgressBar statusPre;
    private TextView textInfo;
    private TextView textLoad;
    public final AnimationDrawable animationDrawable;
    private View overHead;

    private TextView loadProgressBar;

    public SwipeRefreshHelper_index(Context context) {
        mContent = context;


        LayoutInflater inflater = LayoutInflater.from(mContent);
        // load_progress_index must give loadingImageView an animation-list background; otherwise
        // the cast on the AnimationDrawable line fails.
        headView = inflater.inflate(R.layout.load_progress_index, null);
        statusComplete = ((ImageView) headView.findViewById(R.id.loadingImageView));
        animationDrawable = (AnimationDrawable) statusComplete.getBackground();
        textInfo = (TextView) headView.findViewById(R.id.text_info);
        textInfo = (TextView) headView.findViewById(R.id.text_info);

        overHead = headView.findViewById(R.id.head);
        footView = inflater.inflate(R.layout.load_progress, null);
    }

    public void setTitle(boolean set) {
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
        // This reads 0 before the head view has been laid out.
        return overHead.getHeight();
    }

    @Override
    public void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei) {

        switch (status) {
            // When the state is over, this helper shows the pull prompt, not the refreshing text
            // that SwipeRefreshHelper_1 shows for the same state; only loading switches to the
            // refreshing text.
            case SWIPE_HEAD_OVER:
                statusComplete.setVisibility(View.VISIBLE);

                if (!textInfo.getText().toString().equals("下拉可以刷新")) {
                    textInfo.setText("下拉可以刷新");
                }

                break;
            case SWIPE_HEAD_LOADING:

                statusComplete.setVisibility(View.VISIBLE);

                // This comparison avoids calling setText again while the state stays loading.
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
