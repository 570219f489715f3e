/*
 * Wraps one layout inflated from the given activity at construction. getView returns that same
 * root view on every call, and the static instance method simply calls the constructor.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.SPUtil;

public class HighriseTopView {
    private View rootView;
    private Activity mActivity;
    protected SPUtil spu;

    public static HighriseTopView instance(Activity mActivity) {
        return new HighriseTopView(mActivity);
    }

    public HighriseTopView(Activity mActivity) {
        spu = SPUtil.getInstance();
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_highrise, null);
    }
}
