/*
 * A centred loading dialog that starts the background frame animation of its layout's ImageView
 * when the window gains focus. createDialog builds a new instance on every call and stores it in a
 * static field. The focus handler and both setters work on that most recently created dialog, not
 * on the instance they are called on.
 */
package com.belvaren.yangqu.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.belvaren.yangqu.R;

public class CustomProgressInDexDialog extends Dialog {

    private static CustomProgressInDexDialog customProgressDialog = null;

    public CustomProgressInDexDialog(Context context) {
        super(context);
    }

    public CustomProgressInDexDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressInDexDialog createDialog(Context context, boolean isCanCanle) {
        customProgressDialog = new CustomProgressInDexDialog(context, R.style.progressDialog);
        customProgressDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.load_progress_index, null));
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // When true, touches outside do not dismiss the dialog; when false, the Dialog default is
        // left as it is.
        if (isCanCanle)
            customProgressDialog.setCanceledOnTouchOutside(false);

        return customProgressDialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // A dialog built only through a constructor, before any createDialog call, finds this
        // field null and starts no animation.
        if (customProgressDialog == null)
            return;
        ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
        // The loading ImageView's background must be an animation-list drawable for this cast to
        // hold.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * Both setters ignore their argument and just return the static dialog, so calls can be
     * chained.
     */
    public CustomProgressInDexDialog setTitile(String strTitle) {
        return customProgressDialog;
    }

    public CustomProgressInDexDialog setMessage(String strMessage) {
        return customProgressDialog;
    }
}
