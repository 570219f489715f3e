/*
 * Builds a header view that holds five clickable LinearLayout entries. The constructor inflates
 * the layout and registers this object as each entry's click listener, so getView returns a ready
 * view right after construction.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;

public class TopViewMainShengzhengfu implements View.OnClickListener {

    private View rootView;
    private Activity mActivity;
    private LinearLayout ll_id_1,ll_id_2,ll_id_3,ll_id_4,ll_id_5;
    private String tid;

    public static TopViewMainShengzhengfu instance(Activity activity,String tid) {
        TopViewMainShengzhengfu mInstance = new TopViewMainShengzhengfu(activity,tid);
        return mInstance;
    }

    /**
     * Keeps the tid passed by the factory method; the one-argument constructor below leaves it
     * null.
     */
    public TopViewMainShengzhengfu(Activity activity, String tid) {
        this.tid = tid;
        mActivity = activity;
        initView(activity);
    }

    public TopViewMainShengzhengfu(Activity activity) {
        mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Inflated without a parent, so the caller attaches the returned view; each of the five ids
     * must exist in view_main_shengzhengfu, or findViewById returns null and the
     * setOnClickListener call throws.
     */
    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_main_shengzhengfu, null);
        ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
        ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
        ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
        ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);
        ll_id_5 = (LinearLayout) rootView.findViewById(R.id.ll_id_5);
        ll_id_1.setOnClickListener(this);
        ll_id_2.setOnClickListener(this);
        ll_id_3.setOnClickListener(this);
        ll_id_4.setOnClickListener(this);
        ll_id_5.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
