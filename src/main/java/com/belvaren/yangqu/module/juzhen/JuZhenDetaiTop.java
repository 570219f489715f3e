/*
 * Builds a header view from the juzhen_detail_topview layout and fills its round picture, name and
 * description from a JuZhenItemBean. The constructor inflates the layout and finds the views once.
 * setData stores a bean and refreshes the views, and can be called again to replace the content.
 * getView returns the same root each time, so a caller attaches it once and later updates show in
 * place.
 */
package com.belvaren.yangqu.module.juzhen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBean;

public class JuZhenDetaiTop {
    private Activity activity;
    private View rootView;
    private CircleImageView juzhen_detail_pic;
    private TextView juzhen_detail_name, juzhen_detail_desc;
    private JuZhenItemBean juZhenItemBean;

    public JuZhenDetaiTop(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void setData(JuZhenItemBean j) {
        this.juZhenItemBean = j;
        init();
    }


    /**
     * Needs setData to have stored a bean first. The logo loads through Glide with default_bg as
     * placeholder and no animation.
     */
    public void init() {
        Glide.with(activity)
                .load(juZhenItemBean.getLogo())
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into(juzhen_detail_pic);
        juzhen_detail_name.setText(juZhenItemBean.getName());
        juzhen_detail_desc.setText(juZhenItemBean.getAccountdesc());

    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        // Inflated with no parent, so the layout params come from the view the root is later added
        // to.
        rootView = LayoutInflater.from(activity).inflate(R.layout.juzhen_detail_topview, null);
        juzhen_detail_pic = rootView.findViewById(R.id.juzhen_detail_pic);
        juzhen_detail_name = rootView.findViewById(R.id.juzhen_detail_name);
        juzhen_detail_desc = rootView.findViewById(R.id.juzhen_detail_desc);
    }

}
