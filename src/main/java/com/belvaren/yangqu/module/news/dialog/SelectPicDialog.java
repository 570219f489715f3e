/*
 * Shows a screen-wide dialog at the bottom with two option views and a cancel view, all sent to
 * one caller-supplied click listener, which tells them apart by view id. init builds the layout;
 * the three-argument constructor calls it and onCreate calls it again, replacing the content view
 * with a fresh inflation wired the same way.
 */
package com.belvaren.yangqu.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.LogUtils;

public class SelectPicDialog extends Dialog {
    private Activity activity;
    private View view;
    TextView tv_1;
    TextView tv_2;
    TextView cancel;
    private View.OnClickListener listener;


    public SelectPicDialog(Context context) {
        super(context);
        // This constructor stores no listener, so when onCreate runs init it passes null and the
        // three views get no click handler.
        this.activity = (Activity) context;
    }

    public SelectPicDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.activity = (Activity) context;
        this.listener = listener;
        init();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        // The display width becomes the window width, so the dialog spans the screen.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_pic_selector, null);
        setContentView(view);

        tv_1 = (TextView) view.findViewById(R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        cancel = (TextView) view.findViewById(R.id.cancel);
        tv_1.setOnClickListener(listener);
        tv_2.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);// 底部显示
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }



}
