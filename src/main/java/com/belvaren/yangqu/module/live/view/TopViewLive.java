/*
 * Inflates the live page's header layout once, in the constructor, and hands it out through
 * getView. instance is a shorthand for the constructor.
 */
package com.belvaren.yangqu.module.live.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaren.yangqu.R;

/**
 * 直播页头部视图
 */
public class TopViewLive implements View.OnClickListener {

    private View rootView;

    private Activity mActivity;

    public static TopViewLive instance(Activity activity) {
        return new TopViewLive(activity);
    }

    public TopViewLive(Activity activity) {
        mActivity = activity;
        initView(activity);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.header_live, null);
    }

    @Override
    public void onClick(View v) {
    }
}
