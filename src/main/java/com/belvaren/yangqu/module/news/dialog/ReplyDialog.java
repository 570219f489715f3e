/*
 * Shows a full-width reply box at the bottom whose hint can name the person being replied to, and
 * sends its trimmed text to an InputListener when send is tapped. Send first checks for a stored
 * user and opens the login screen if there is none. Otherwise empty text only shows a toast, and
 * non-empty text goes to the listener, after which the field is cleared and the dialog dismissed.
 */
package com.belvaren.yangqu.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

public class ReplyDialog extends Dialog implements View.OnClickListener {

    EditText et_reply;
    TextView tv_send;

    private Context mContext;
    private InputListener listener;
    private SPUtil spu;
    private String nickName;

    public ReplyDialog(Context context) {
        super(context);
        mContext = context;
        // This constructor leaves listener and nickName null, which gives the generic hint and no
        // callback on send.
        init();
    }


    public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, InputListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        init();
    }

    public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, String nickname, InputListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.nickName = nickname;
        // nickName is assigned before init because init reads it to build the hint.
        init();
    }

    private void init() {
        spu = SPUtil.getInstance();

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
        setContentView(inflate);

        et_reply = (EditText) inflate.findViewById(R.id.et_reply);
        tv_send = (TextView) inflate.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        // A null or empty nickname gives the generic hint. Otherwise the hint is the reply prefix
        // followed by the nickname.
        if (!TextUtils.isEmpty(nickName)){
            et_reply.setHint("回复："+nickName);
        }else {
            et_reply.setHint("说点什么");
        }

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.END);// 底部显示
        lp.width = width;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        String msg = et_reply.getText().toString().trim();
        if (spu.getUser() == null){
            // Requires mContext to be an Activity, since it is cast here to start the login
            // screen.
            PageCtrl.start2LoginActivity((Activity) mContext);
        }else {

            if (TextUtils.isEmpty(msg)){
                TUtils.toast("请输入内容");
            }else {
                if (listener!=null){
                    listener.inputstr(msg);
                }
                et_reply.setText("");
                dismiss();
            }

        }
    }

    public interface InputListener {
        void inputstr(String nickName);
    }
}
