/*
 * Binds a phone number to an existing account, identified by the "bindid" intent extra, using SMS
 * verification. Tapping the code button asks SMSSDK to send a code and starts a one-second
 * countdown. Tapping the submit button checks the entered code with SMSSDK. SMSSDK reports results
 * through the event handler registered in onCreate, which posts numbered messages to handler. A
 * successful check leads to submitregister, which sends the number and the encrypted password to
 * the server, stores the returned user and closes the screen. The countdown timer and the SMSSDK
 * handlers are released in onDestroy.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivityWhite;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.usercenter.UserEntity;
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

public class BindMobileActivity extends ToolBarActivityWhite {
    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.account_et_register_fragment)
    EditText account_et_register_fragment;
    @BindView(R.id.code_et_register_fragment)
    EditText code_et_register_fragment;
    @BindView(R.id.code_tv_registre_fragment)
    volatile TextView code_tv_registre_fragment;
    @BindView(R.id.pw_et_register_fragment)
    EditText pw_et_register_fragment;
    @BindView(R.id.btn_register_fragment)
    Button btn_register_fragment;

    private Timer timer;

    private CustomProgressInDexDialog dialog;
    /**
     * Countdown start value in seconds; each handler tick displays it and then decrements it, and
     * resetTimer restores it.
     */
    int secondsLeft = 120;//倒计时时间
    private static final String TAG = "BindMobileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       tv_title.setText("绑定手机号");
        // Each SMSSDK outcome becomes a message code for handler: 445 or 446 when a code was or
        // was not sent, 444 or 555 when a code was accepted or rejected. All other events and
        // results are ignored.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                LogUtils.e("registerEventHandler-->event->" + event + ",reselt->" + result);
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(445);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(446);
                    }
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        handler.sendEmptyMessage(444);
                    } else if (result == SMSSDK.RESULT_ERROR) {
                        handler.sendEmptyMessage(555);
                    }
                }
            }
        });
    }

    private String phoneNumber;
    private String pw;
    @OnClick(R.id.code_tv_registre_fragment)
    public void getCode(View view) {
        // phoneNumber is shared with register and submitregister, so the value read most recently,
        // here or in register, is the one that gets sent.
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            TUtils.toast("请输入手机号");
        }
        // Only an 11-character number starts a request, with country code 86; any other non-empty
        // length does nothing. The code button is made unclickable first, so another tap cannot
        // send a second request while this one is pending.
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            SMSSDK.getVerificationCode("86", phoneNumber);
            startTime();
        }
    }

    @OnClick(R.id.btn_register_fragment)
    public void register(View view) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String sms = code_et_register_fragment.getText().toString().trim();
        // An empty code stops here, before the password is checked.
        if (sms == null||"".equals(sms)){
            TUtils.toast("验证码不能为空!");
            return;
        }
        String pwd1 = pw_et_register_fragment.getText().toString();
        // The password must be 6 to 12 characters inclusive; for example, 5 gives the too-short
        // message and 13 the too-long one. It is not trimmed, so spaces count. Only a valid
        // password is stored in pw and triggers the code check.
        if (pwd1 != null&&!"".equals(pwd1)) {
            if (pwd1.length() < 6) {
                TUtils.toast("密码太短");
            } else if (pwd1.length() > 12) {
                TUtils.toast("密码太长");
            } else {
                pw = pwd1;
                {
                    showDialog();
                    LogUtils.e("phone->"+phoneNumber+"--sms-->"+sms);
                    // The outcome arrives later through afterEvent as message 444 or 555; the
                    // account is bound only when 444 runs submitregister.
                    SMSSDK.submitVerificationCode("86", phoneNumber, sms);
                    Log.e(TAG, "call: " + phoneNumber);
                }
            }
        }else{
            TUtils.toast("密码不能为空");
            return;
        }
    }

    /**
     * Locks the phone field and the code button while counting down. Any running timer is
     * cancelled first so that only one ticks. The first tick fires at once and then one every 1000
     * ms, each posting 333 to handler from the timer's thread.
     */
    private void startTime() {
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(333);
            }
        };
        timer.schedule(tt, 0, 1000);
    }

    /**
     * Runs after a code passes verification. The request map carries bindid from the intent, the
     * phone number, the AES-encrypted pw and siteid 1, and ParamUtils packs it into request
     * parameters. If encryption throws, the password entry is left out and the request is still
     * sent.
     */
    private void submitregister() {
        String bindid = getIntent().getStringExtra("bindid");
        Map<String, String> map = new HashMap<>();
        map.put("bindid",bindid);
        map.put("mobile", phoneNumber);
        try {
            String aespw = AESUtil.encrypt("AES_KEY_16_BYTES", pw).trim();
            map.put("password", aespw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("siteid", "1");
        Log.e(TAG, "call: "+phoneNumber);
        Factory.provideHttpService().register(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    // This filter runs on the io thread because it comes before observeOn; a
                    // response whose code is not "200" shows its message and stops here, so only
                    // successes reach the subscriber.
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code);
                        boolean b;
                        if ("200".equals(userEntity.code)) {
                            b = true;
                        } else {
                            b = false;
                            TUtils.toast(userEntity.message);
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("register" + userEntity.code);
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            // Stores the returned user through the inherited spu, broadcasts the
                            // action com.belvaren.cms.user, then closes this screen.
                            spu.setUser(userEntity.data);
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);
                            TUtils.toast("注册成功");
                            activity.finish();
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Network or parsing errors end here: the dialog is dismissed and a retry
                    // message is shown.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                        disMissDialog();
                        TUtils.toast("绑定失败，请重试");
                    }
                });
    }

    /**
     * Does nothing until a timer has been created. Otherwise it stops the timer, re-enables every
     * control, clears all three inputs and resets secondsLeft to 120, so the user starts the whole
     * form over.
     */
    private void resetTimer() {
        if (timer != null) {
            timer.cancel();
            code_tv_registre_fragment.setText("重新获取");
            code_tv_registre_fragment.setBackgroundResource(R.drawable.btn_login);
            account_et_register_fragment.setEnabled(true);
            btn_register_fragment.setEnabled(true);
            code_et_register_fragment.setEnabled(true);
            code_tv_registre_fragment.setClickable(true);
            btn_register_fragment.setClickable(true);
            account_et_register_fragment.setText("");
            code_et_register_fragment.setText("");
            pw_et_register_fragment.setText("");
            secondsLeft = 120;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick shows the current count and then decrements it. Starting from 120, the
            // ticks show 120 down to 0; the tick that shows 0 leaves the value at -1 and calls
            // resetTimer, about 121 seconds after the start. The first tick also dismisses the
            // dialog that getCode showed.
            if (333 == msg.what) {
                try {
                    code_tv_registre_fragment.setText(secondsLeft + "秒");
                    secondsLeft--;
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (444 == msg.what) {

                disMissDialog();
                LogUtils.i("验证成功");
                TUtils.toast("验证成功");
                submitregister();
            } else if (555 == msg.what) {
                code_et_register_fragment.setText("");
                btn_register_fragment.setEnabled(true);
                disMissDialog();
                TUtils.toast("验证失败");
                resetTimer();
            } else if (445 == msg.what) {
                disMissDialog();
                TUtils.toast("验证码获取成功");
                startTime();
            } else if (446 == msg.what) {
                disMissDialog();
                TUtils.toast("获取验证码失败");
                resetTimer();
            }
        }
    };

    @OnClick(R.id.back_stitle_layout)
    public void goBack(View view) {
        // When a user is already stored, the screen simply finishes; otherwise the normal back
        // handling applies.
        if (spu.getUser()!=null)
            activity.finish();
        else
            activity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and every SMSSDK event handler is unregistered before the
        // activity is destroyed, so no further ticks or callbacks reach its handler.
        if (timer != null)
            timer.cancel();
                /*反注册短信回调接口*/
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }


}
