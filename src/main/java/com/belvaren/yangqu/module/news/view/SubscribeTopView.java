/*
 * Inflates a top-bar layout with two sections. Taps on the subscribe section open the page started
 * by PageCtrl.start2SubscribeMoreActivity.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;

public class SubscribeTopView implements View.OnClickListener {
    private View rootView;
    private LinearLayout ll_subscribe_id, ll_suprise_id;
    private Activity mActivity;

    /**
     * Static shortcut that builds a new instance on every call. Nothing is cached.
     */
    public static SubscribeTopView instance(Activity mActivity) {
        return new SubscribeTopView(mActivity);
    }

    public SubscribeTopView(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public void setVisibile(boolean b) {
        ll_suprise_id.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Inflated with a null parent, so the caller attaches getView's root to its own container.
     */
    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_subscribe_top, null);
        ll_subscribe_id = (LinearLayout) rootView.findViewById(R.id.ll_subscribe_id);
        ll_suprise_id = (LinearLayout) rootView.findViewById(R.id.ll_suprise_id);
        // Only this section gets the click listener, so onClick only ever receives
        // ll_subscribe_id.
        ll_subscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_subscribe_id:
                PageCtrl.start2SubscribeMoreActivity(mActivity, "1");
                break;


            default:
                break;
        }
    }
}
