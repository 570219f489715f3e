/*
 * Bottom-anchored, full-width dialog that edits either the user's nickname (type 0) or personal
 * introduction (type 1), prefilled from the user stored in SPUtil. init runs from onCreate: it
 * inflates the layout, shows the edit box for the type and wires the confirm and cancel buttons.
 * On confirm, a nickname is handed off as a ChangeNameEvent on EventBus. An introduction goes to
 * changeName, which sends it to the server on an IO thread, then stores the returned user and
 * broadcasts "com.belvaren.cms.user" on the main thread. Both constructors cast the context to
 * Activity, so it must be one.
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.event.ChangeNameEvent;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeNameOrSignDialog extends Dialog implements View.OnClickListener {

    /**
     * Activity the dialog belongs to; used for the window service, layout inflation and sending
     * broadcasts.
     */
    private Activity activity;
    TextView changename_cancel;
    TextView changename_confirm;
    private View view;
    @BindView (R.id.changname_edit)
    EditText changname_edit;
    @BindView (R.id.changename_title)
    TextView changename_title;
    /**
     * Edit box for the introduction, while changname_edit holds the nickname; init shows only one
     * of them.
     */
    EditText changint_edit;
    private SPUtil spu;
    /**
     * Selects the mode: 0 edits the nickname and 1 the introduction. It stays 0 when the
     * one-argument constructor is used.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedinstance){
        super.onCreate(savedinstance);
        init();
    }


    public ChangeNameOrSignDialog(Context context) {
        super(context);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public ChangeNameOrSignDialog(Context context, int dialogstyle,int type) {
        super(context, dialogstyle);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type=type;
    }
    /**
     * Reads type, so a constructor must have set it before onCreate calls this.
     */
    private void init() {
        WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels; it is applied below as the dialog width so the dialog spans the
        // display.
        int width = mWindowManager.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);

        view = LayoutInflater.from(activity).inflate(R.layout.dialog_changename,null);
        setContentView(view);

        changname_edit= (EditText) view.findViewById(R.id.changname_edit);
        changint_edit= (EditText) view.findViewById(R.id.changint_edit);
        // Any type other than 0 or 1 leaves both edit boxes at their layout visibility.
        if (type==0){
            changname_edit.setVisibility(View.VISIBLE);
            changint_edit.setVisibility(View.GONE);
        }else if(type==1){
            changint_edit.setVisibility(View.VISIBLE);
            changname_edit.setVisibility(View.GONE);
        }
        changename_title= (TextView) view.findViewById(R.id.changename_title);
        changename_confirm= (TextView) view.findViewById(R.id.changename_confirm);
        changename_cancel= (TextView) view.findViewById(R.id.changename_cancel);
        changename_cancel.setOnClickListener(this);
        changename_confirm.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        // With no stored user, both boxes stay empty. The else branch covers every type except 0,
        // so it prefills the introduction for type 1.
        if (spu.getUser() != null){
            if (type==0){
                changename_title.setText("请输入昵称(最多8个字)");
                changname_edit.setText(spu.getUser().getNickname());
            }else{
                changename_title.setText("请输入个人介绍(最多200个字)");
                changint_edit.setText(spu.getUser().getDesc());
            }
        }
    }
    /**
     * Sends str as "nickname" for type 0 or as "desc" otherwise, together with the stored user's
     * uid and site id "1". Expects SPUtil to hold a user, since its uid is read directly.
     */
    public void changeName(String str){

        changint_edit.getText().toString();
        Map<String, String> params = new HashMap<String,String>();
        if (type==0){
           params.put("nickname", str);
        }else{
           params.put("desc", str);
        }
        params.put("uid",spu.getUser().getUid());
        params.put("siteid","1");
        Factory.provideHttpService()
                .changeUser(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {

                    @Override
                    public Boolean call(UserEntity user) {
                        boolean result = false;
                        if ("200".equals(user.code)) {
                            LogUtils.e("nickname---"+spu.getUser().getNickname());
                            result = true;
                        } else {
                            TUtils.toast(user.message);
                        }

                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {

                    @Override
                    public void call(UserEntity userEntity) {
                        // Store the updated user before broadcasting so receivers of
                        // "com.belvaren.cms.user" read the new data.
                        spu.setUser(userEntity.data);
                        Intent intent = new Intent();
                        intent.setAction("com.belvaren.cms.user");
                        activity.sendBroadcast(intent);
                        dismiss();
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures end here and are only logged; nothing is
                        // stored and the dialog stays open.
                        LogUtils.i("200-->失败"+throwable.toString());
                    }
                });
    }

    @Override
    public void onClick(View view) {
       // Cancel only dismisses. Confirm checks the text for the current type is non-empty before
       // acting on it.
       switch (view.getId()){
           case R.id.changename_cancel:
               dismiss();
               break;
           case R.id.changename_confirm:
               // A nickname is not sent to the server here: it is posted as a ChangeNameEvent for
               // its subscribers, and then the dialog closes.
               if (type==0){
                   String name=changname_edit.getText().toString();
                   // getText().toString() does not return null, so this rejects only the empty
                   // string; whitespace-only text passes.
                   if (name!=null&&!"".equals(name)){
                       ChangeNameEvent nameEvent=new ChangeNameEvent();
                       nameEvent.setNameChange(true);
                       nameEvent.setName(name);
                       EventBus.getDefault().post(nameEvent);
                       dismiss();
                   }else{
                       TUtils.toast("请输入昵称");
                   }
               }else if (type==1){
                   // The introduction goes through changeName, which closes the dialog only after
                   // the server accepts it.
                   String name=changint_edit.getText().toString();
                   if (name!=null&&!"".equals(name)){
                       changeName(name);
                   }else{
                       TUtils.toast("请输入个人介绍");
                   }
               }


               break;
       }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
