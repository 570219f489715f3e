/*
 * Runs a two-step password reset. The user requests an SMS code for an 11-character number with
 * country code 86 and submits it; once the code is confirmed, the user enters and confirms a new
 * password, which is encrypted and sent to the server. SMS results come through the SMSSDK event
 * handler registered in init, which forwards them as message codes to the main-thread Handler.
 * That handler drives the 60-second resend countdown, the progress dialog and the switch from the
 * verify panel to the reset panel. The toolbar's right button serves both steps, choosing by
 * isflag, and text watchers and focus listeners show each field's clear button only while the
 * field has text.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AESUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgetPWActivity extends ToolBarActivityWhite implements View.OnFocusChangeListener{
    private static final String TAG = "ForgetPWActivity";
    @BindView(R.id.title_toolbar)
    TextView title_stilte_layout;
    @BindView(R.id.tv_right_toolbar)
    TextView right_stitle_layout;
    @BindView(R.id.fpb_ll_veify)
    LinearLayout fpb_ll_veify;
    @BindView(R.id.reset_ll_findpw)
    LinearLayout reset_ll_findpw;
    @BindView(R.id.closed01)
    CircleImageView closed01;
    @BindView(R.id.closed02)
    CircleImageView closed02;
    @BindView(R.id.closed03)
    CircleImageView closed03;
    @BindView(R.id.closed04)
    CircleImageView closed04;
    @BindView(R.id.tv_findpw_fragment)
    volatile TextView tv_findpw_fragment;
    @BindView(R.id.phone_et_findpw_fragment)
    EditText phone_et_findpw_fragment;
    @BindView(R.id.code_et_findpw_fragment)
    EditText code_et_findpw_fragment;
    @BindView(R.id.pw_1_findpw)
    EditText pw_1_findpw;
    @BindView(R.id.pw_2_findpw)
    EditText pw_2_findpw;
    /**
     * Drives the resend countdown; startTime replaces it, and resetTimer and onDestroy cancel it.
     */
    private Timer timer;

    private String code;
    private String phoneNumber ;
    private CustomProgressInDexDialog dialog;
    /**
     * Index 0 is the phone field, 1 the code, 2 the first password and 3 the confirmation; each
     * entry records whether that field has text, so onFocusChange can restore its clear button
     * when focus returns.
     */
    boolean[] ishow={false,false,false,false};
    int type;
    /**
     * false while the code is being verified, true once verifyCorrect has switched to the password
     * step; Verify branches on it.
     */
    private boolean isflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        right_stitle_layout.setVisibility(View.VISIBLE);
        right_stitle_layout.setText("下一步");
    }

    private void init() {
        title_stilte_layout.setText("找回密码");
        //注册短信回调
        SMSSDK.registerEventHandler(new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        //获取验证码成功后 回调方法
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        //出入验证码成功后 回调方法
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_forget_pw;
    }

    /**
     * Relabels the button, sets isflag so the next press takes the password branch, and refills
     * the phone field with the number that was verified.
     */
    private void verifyCorrect() {
        right_stitle_layout.setText("完成");
        isflag=true;
        phone_et_findpw_fragment.setText(phoneNumber);
        fpb_ll_veify.setVisibility(View.GONE);
        reset_ll_findpw.setVisibility(View.VISIBLE);
    }

    /**
     * Locks the phone field and send button during the countdown and cancels any earlier timer so
     * only one ticks. The task fires at once and then every 1000 ms, each time posting 333.
     */
    private void startTime() {
        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);
        if(timer != null)
            timer.cancel();
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_bdbdbd));
        timer = new Timer();
        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(tt, 0, 1000);
    }
    /**
     * Undoes startTime: stops the ticks, unlocks the phone field and send button, and restores
     * secondsLeft to 60 so the next countdown starts from 60 again.
     */
    private void resetTimer() {
        disMissDialog();
        if (timer != null)
            timer.cancel();
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        tv_findpw_fragment.setTextColor(getResources().getColor(R.color.color_df3031));
        phone_et_findpw_fragment.setEnabled(true);
        secondsLeft=60;
    }

    /**
     * Empties the tapped field and hides its clear button; the watchers then record the field as
     * empty in ishow.
     */
    @OnClick({R.id.closed01, R.id.closed02})
    public void Closed(View view) {
        switch (view.getId()){
            case R.id.closed01:
                phone_et_findpw_fragment.setText("");
                closed01.setVisibility(View.GONE);
                break;
            case R.id.closed02:
                code_et_findpw_fragment.setText("");
                closed02.setVisibility(View.GONE);
                break;
            case R.id.closed03:
                pw_1_findpw.setText("");
                closed03.setVisibility(View.GONE);
                break;
            case R.id.closed04:
                pw_2_findpw.setText("");
                closed04.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * The trimmed number must be non-empty and exactly 11 characters. The send button stays
     * disabled until a 446 result or the end of the countdown calls resetTimer. phoneNumber saved
     * here is what Verify later submits with the code.
     */
    @OnClick(R.id.tv_findpw_fragment)
    public void getCode(View view) {
        phoneNumber = phone_et_findpw_fragment.getText()
                .toString().trim();
        if(phoneNumber==null||"".equals(phoneNumber)){
            TUtils.toast("请输入手机号！");
        }else if(phoneNumber.length()!=11){
            TUtils.toast("手机号位数不对!");
        }else{
            tv_findpw_fragment.setClickable(false);
            SMSSDK.getVerificationCode("86", phoneNumber);
        }
    }

    /**
     * In the first step the code is submitted with the phoneNumber saved by getCode. In the second
     * step the phone is re-read and the password must be 6 to 12 characters and match its
     * confirmation. "abc12" (5) is rejected, while "abc123" passes if the confirmation is
     * identical.
     */
    @OnClick(R.id.tv_right_toolbar)
    public void Verify(View v) {
        if(!isflag) {
            String verifyCode = code_et_findpw_fragment.getText().toString().trim();
            if (verifyCode == null || "".equals(verifyCode)) {
                TUtils.toast("请输入验证码！");
            } else {
                SMSSDK.submitVerificationCode("86", phoneNumber, verifyCode);
                showDialog();
            }
        }else{
            phoneNumber = phone_et_findpw_fragment.getText()
                    .toString().trim();
            String pwd1=pw_1_findpw.getText().toString().trim();
            String pwd2=pw_2_findpw.getText().toString().trim();
            if(pwd1==null||"".equals(pwd1)){
                TUtils.toast("请输入密码");
            }else if(pwd1.length()<6){
                TUtils.toast("密码不能太短");
            }else if(pwd1.length()>12){
                TUtils.toast("密码不能太长");
            }else if(pwd2==null||"".equals(pwd2)){
                TUtils.toast("请输入确认密码");
            }else if(!pwd1.equals(pwd2)){
                TUtils.toast("俩次密码不一致！");
                pw_1_findpw.setText("");
                pw_2_findpw.setText("");
            }else{
                showDialog();
                findPwd(phoneNumber,pwd2);
            }
        }
    }

    @Override
    public void initView() {
        // Each watcher shows its field's clear button while the field has text, hides it when the
        // field is empty, and records the state in ishow.
        phone_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed01.setVisibility(View.GONE);
                    ishow[0]=false;
                } else {
                    closed01.setVisibility(View.VISIBLE);
                    ishow[0]=true;
                }
            }
        });
        code_et_findpw_fragment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed02.setVisibility(View.GONE);
                    ishow[1]=false;
                } else {
                    closed02.setVisibility(View.VISIBLE);
                    ishow[1]=true;
                }
            }
        });
        pw_1_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed03.setVisibility(View.GONE);
                    ishow[2]=false;
                } else {
                    closed03.setVisibility(View.VISIBLE);
                    ishow[2]=true;
                }
            }
        });
        pw_2_findpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() <= 0) {
                    closed04.setVisibility(View.GONE);
                    ishow[3]=false;
                } else {
                    closed04.setVisibility(View.VISIBLE);
                    ishow[3]=true;
                }
            }
        });
    }


    /**
     * The number shown on the next tick. A tick displays it and then decrements it, so after 0 is
     * shown it drops to -1 and resetTimer restores 60; a full countdown takes 61 ticks.
     */
    private int secondsLeft = 60;
    /**
     * Created as a field, so it is bound to the main thread's looper and its messages update views
     * safely, including those posted from the timer thread and the SMS callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 333:
                    try {
                    tv_findpw_fragment.setText(secondsLeft + "秒后重发");
                    secondsLeft--;
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        break;
                // The code was accepted, so the progress dialog shown by Verify closes and the
                // password panel appears.
                case 444:
                    disMissDialog();
                    verifyCorrect();
                    TUtils.toast("验证成功");
                    break;
                case 445:
                    TUtils.toast("验证码获取成功");
                    startTime();
                    break;
                case 446:
                    TUtils.toast("验证码获取失败");
                    resetTimer();
                    break;
                // A rejected code clears the code field and ends the countdown, so a new code can
                // be requested at once.
                case 555:
                    TUtils.toast("验证码错误");
                    code_et_findpw_fragment.setText("");
                    resetTimer();
                    break;
            }
        }
    };

    /**
     * Sends the mobile number and the AESUtil-encrypted new password to the change-password
     * endpoint, with the network call on io and the result handled on the main thread.
     */
    private void findPwd(String phone, String newPw) {
        Map<String,String> map=new HashMap<>();
        map.put("mobile",phone);
        try {
            String aespw = AESUtil.encrypt("AES_KEY_16_BYTES", newPw).trim();
            map.put("password",aespw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Factory.provideHttpService()
                .changePassWord(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    // Any response, whatever its code, shows the server's message and closes the
                    // screen.
                    @Override
                    public void call(EmptyEntityList emptyEntity) {
                        disMissDialog();
                        LogUtils.e("code--"+emptyEntity.code);
                        TUtils.toast(emptyEntity.message);
                        activity.finish();
                    }
                }, new Action1<Throwable>() {
                    // On a network error the dialog closes and the screen stays open, so the user
                    // can press the button again.
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        Log.e(TAG, "throwable: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Cancelling the timer stops ticks that would otherwise keep posting to handler. Unregistering
     * removes the SMS callback registered in init.
     */
    @Override
    public void onDestroy() {
        if(timer!=null){
            timer.cancel();
        }
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    /**
     * Only the phone and code fields get the focus listener, so onFocusChange sees only those two
     * ids.
     */
    @Override
    public void initData() {
        code_et_findpw_fragment.setOnFocusChangeListener(this);
        phone_et_findpw_fragment.setOnFocusChangeListener(this);
    }
    /**
     * Gaining focus shows the clear button again if ishow says the field has text; losing focus
     * always hides it.
     */
    @Override
    public void onFocusChange(final View view, final boolean b) {
        switch (view.getId()) {
            case R.id.phone_et_findpw_fragment:
                if (b) {
                    if(ishow[0]){
                        closed01.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed01 != null) {
                        closed01.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.code_et_findpw_fragment:
                if (b) {
                    if(ishow[1]){
                        closed02.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed02 != null) {
                        closed02.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.pw_1_findpw:
                if (b) {
                    if(ishow[2]){
                        closed03.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed03 != null) {
                        closed03.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.pw_2_findpw:
                if (b) {
                    if(ishow[3]){
                        closed04.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (closed04 != null) {
                        closed04.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
