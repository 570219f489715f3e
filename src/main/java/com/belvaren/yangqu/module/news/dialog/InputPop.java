/*
 * Shows a full-width input popup with cancel and send buttons bound through ButterKnife and hands
 * non-empty text to an InputListener. Building it also asks the input method to toggle the soft
 * keyboard. Cancel and a successful send both clear the field and dismiss.
 */
package com.belvaren.yangqu.module.news.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

/**
 * 输入框pop
 */

public class InputPop extends PopupWindow{
    @BindView(R.id.zq_reply_et_content)
    EditText zqReplyEtContent;

    private InputListener listener;


    public InputPop(Activity context, InputListener listener) {
        View contentView = context.getLayoutInflater().inflate(R.layout.input_pop_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow on older Android releases closes on an outside touch only when a background
        // is set, so the empty bitmap drawable goes with setOutsideTouchable(true).
        setBackgroundDrawable(new BitmapDrawable());
        this.listener = listener;
        setOutsideTouchable(true);
        zqReplyEtContent.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
        // result depends on the keyboard state when the popup is built.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick({R.id.zq_reply_tv_cancle, R.id.zq_reply_tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zq_reply_tv_cancle:
                zqReplyEtContent.setText("");
                dismiss();
                break;
            case R.id.zq_reply_tv_send:
                String str = getView().getText().toString();
                // Empty input shows a toast and returns, leaving the popup open and its text in
                // place.
                if (StringUtils.isEmpty(str)) {
                    TUtils.toast("输入内容不能为空");
                    return;
                }
                // The listener is optional; without one the text is still cleared and the popup
                // closed.
                if (listener != null) {
                    listener.inputstr(str);
                }
                getView().setText("");
                dismiss();
            default:
                break;
        }
    }

    public interface InputListener {
        void inputstr(String nickName);
    }


    public EditText getView(){
        return zqReplyEtContent;
    }
}
