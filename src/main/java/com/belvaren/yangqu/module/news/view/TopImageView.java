/*
 * Builds a header view that shows one remote image. The constructor inflates the layout and has
 * Glide load the URL, cross-fading over a default background, so getView is ready as soon as the
 * object exists.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;

public class TopImageView {

    private Activity mActivity;
    private String url;
    private View root;

    public static TopImageView instance(Activity activity, String url) {
        return new TopImageView(activity, url);
    }

    public TopImageView(Activity activity, String url) {
        this.mActivity = activity;
        this.url = url;
        initView();
    }

    public View getView() {
        return root;
    }

    private void initView() {
        // Inflated without a parent, so the caller must attach the returned view itself.
        root = mActivity.getLayoutInflater().inflate(R.layout.view_image, null);
        ImageView imageView = (ImageView) root.findViewById(R.id.iv_id);
        Glide.with(mActivity).load(url).crossFade().placeholder(R.drawable.default_bg).into(imageView);
    }


}
