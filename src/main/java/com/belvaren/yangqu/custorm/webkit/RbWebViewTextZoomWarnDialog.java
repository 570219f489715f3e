/*
 * A dialog built with theme id 0, which makes Dialog use its default dialog theme; initViews runs
 * in the constructor to make a click on knowTextView dismiss the dialog.
 */
package com.belvaren.yangqu.custorm.webkit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 字体缩放 警告信息
 */
public class RbWebViewTextZoomWarnDialog extends Dialog {


    TextView knowTextView;

    public RbWebViewTextZoomWarnDialog(Context context) {
        super(context, 0);
        initViews();
    }


    private void initViews() {
        knowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
