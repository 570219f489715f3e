/*
 * Shows one image from a URL in a dialog: the three-argument constructor inflates the layout,
 * loads imgurl into a TouchImageView with Glide, and dismisses the dialog when the root layout is
 * tapped.
 */
package com.belvaren.yangqu.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.TouchImageView;

public class ImgDialog extends Dialog {

    private Activity activity;
    private String imgurl;

    /**
     * Sets no content and no image; only the constructor that takes imgurl builds the view.
     */
    public ImgDialog(@NonNull Context context) {
        super(context);
    }

    private TouchImageView imageView;

    private LinearLayout ll_root_id;

    public ImgDialog(@NonNull Context context, @StyleRes int themeResId, String imgurl) {
        super(context, themeResId);
        this.imgurl = imgurl;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_img, null);
        imageView = (TouchImageView) view.findViewById(R.id.touch_img_id);
        // Posted to the main looper, so the Glide load runs on the UI thread after the current
        // message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(activity)
                        .load(imgurl)
                        .into(imageView);
            }
        });
        ll_root_id = (LinearLayout) view.findViewById(R.id.ll_root_id);
        ll_root_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

}
