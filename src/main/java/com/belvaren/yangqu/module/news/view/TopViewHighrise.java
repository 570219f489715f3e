/*
 * Builds the header for a person detail page. The constructor inflates the layout and binds the
 * avatar and three text views, and setData later fills them from one HighRiseBean. The view exists
 * as soon as the object does, so getView can be used before any data arrives.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.HighRiseBean;
import com.belvaren.yangqu.utils.TUtils;

/**
 * 人物详情页头布局
 */

public class TopViewHighrise implements View.OnClickListener {

    private View rootView;
    private Activity mActivity;
    private ImageView img_head_id;
    private TextView tv_name, tv_position, tv_content;


    public static TopViewHighrise instance(Activity activity) {
        TopViewHighrise mInstance = new TopViewHighrise(activity);
        return mInstance;
    }

    public TopViewHighrise(Activity activity) {
        mActivity = activity;
        initView(activity);
    }

    public View getView() {
        return rootView;
    }

    private void initView(Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_highrisedetail, null);
        img_head_id = (ImageView) rootView.findViewById(R.id.img_head_id);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_position = (TextView) rootView.findViewById(R.id.tv_position);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
    }

    public void setData(HighRiseBean bean) {
        // Glide loads the avatar path asynchronously into the bound ImageView, tied to the
        // activity's lifecycle.
        Glide.with(mActivity).load(bean.getAvatarPath()).into(img_head_id);
        tv_name.setText(bean.getCname());
        tv_position.setText(bean.getPosition());
        // Two full-width spaces are prefixed so the first line of the biography is indented in
        // Chinese typographic style; setData needs a non-null bean, since every getter is called
        // on it.
        tv_content.setText("　　" + bean.getContent());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_1:

                TUtils.toast("公交");
                break;
            case R.id.ll_id_3:
                TUtils.toast("税务");
                break;
            case R.id.ll_id_2:
                TUtils.toast("高速公路");
                break;
            case R.id.ll_id_4:
                TUtils.toast("社保");
                break;

        }
    }
}
