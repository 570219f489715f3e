/*
 * Builds a header view that shows the stored user's avatar, nickname and description, read from
 * SPUtil when the view is constructed. getView returns the inflated view for a caller to attach;
 * when no user is stored, the layout's default contents stay as they are.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.utils.SPUtil;

public class MyWendaTopView {

    /**
     * Same result as calling the constructor directly.
     */
    public static MyWendaTopView instance(Context activity) {
        MyWendaTopView mwtv = new MyWendaTopView(activity);
        return mwtv;
    }

    private Context context;
    private View rootView;

    /**
     * All content is filled in at construction, so a later login or profile change does not show
     * until a new instance is built.
     */
    public MyWendaTopView(Context context) {
        this.context = context;
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

    }

    private void initData() {

    }

    private void initView() {
        // Inflated without a parent, so the caller must add it to a container before it appears.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_top_mywenda, null);

        if (SPUtil.getInstance().getUser() != null) {
            CircleImageView mypic = (CircleImageView) rootView.findViewById(R.id.mywenda_top_pic);
            // Shows the home_mynew drawable until the avatar has loaded.
            Glide.with(context).load(SPUtil.getInstance().getUser().getAvatar_path()).dontAnimate().placeholder(R.drawable.home_mynew).into(mypic);


            TextView myname = (TextView) rootView.findViewById(R.id.mywenda_top_name);
            myname.setText(SPUtil.getInstance().getUser().getNickname());

            TextView mydesc = (TextView) rootView.findViewById(R.id.mywenda_top_desc);
            mydesc.setText(SPUtil.getInstance().getUser().getDesc());


        }

    }


    public View getView() {
        return rootView;
    }

}
