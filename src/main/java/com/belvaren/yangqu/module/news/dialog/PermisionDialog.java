/*
 * Displays a centered permission prompt with cancel and confirm buttons, 92 percent of the screen
 * wide, and reports the choice through an OnClickKnowListener. The layout and button handlers are
 * built in onCreate, so the listener can be set at any time before the dialog is first shown. Each
 * button dismisses the dialog first and then calls the listener.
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
import com.belvaren.yangqu.utils.SPUtil;

/**
 * 权限提示的弹框
 */

public class PermisionDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private View view;
    TextView tv_queding_id;
    private SPUtil spu;
    private OnClickKnowListener listener;
    TextView tv_cancel_id;

    public PermisionDialog(Context context) {
        super(context);
        // The context is cast to Activity, so only an Activity may be passed.
        this.activity = (Activity) context;
    }

    public PermisionDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;

        // spu is assigned only by this constructor.
        spu = SPUtil.getInstance();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_permision, null);


        tv_queding_id = (TextView) view.findViewById(R.id.tv_queding_id);
        tv_cancel_id = (TextView) view.findViewById(R.id.tv_cancel_id);



        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);// 居中显示
        // On a 1080-pixel-wide display the dialog is (int)(0.92 * 1080) = 993 pixels wide, and
        // dimAmount 0.6 darkens the screen behind it.
        lp.width = (int) (0.92 * width);
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        tv_cancel_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // listener is used without a null check, so setOnClickKnowListener must be called
                // before either button is tapped.
                listener.onCancelClick();
            }
        });


        tv_queding_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onNextClick();
            }
        });

    }


    public void setOnClickKnowListener(OnClickKnowListener listener) {
        this.listener = listener;
    }

    public void changeName(String str) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changename_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnClickKnowListener {
        void onCancelClick();
        void onNextClick();
    }

}
