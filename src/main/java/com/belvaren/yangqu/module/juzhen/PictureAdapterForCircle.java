/*
 * Builds the same grid cells as PictureAdapterForJuzhen, but draws each logo in a CircleImageView;
 * the only change is the view returned by the parent's newImageView hook.
 */
package com.belvaren.yangqu.module.juzhen;

import android.content.Context;
import android.widget.ImageView;

import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBeanWithChild;

/**
 * The media-matrix group grid of PictureAdapterForJuzhen with round logos (account avatars).
 */
public class PictureAdapterForCircle extends PictureAdapterForJuzhen {

    public PictureAdapterForCircle(JuZhenItemBeanWithChild bean, Context context) {
        super(bean, context);
    }

    @Override
    protected ImageView newImageView() {
        return new CircleImageView(context);
    }
}
