/*
 * Runs the phone-number sign-up screen as three server calls chained through RxJava callbacks.
 * Tapping the code button requests an SMS code. Tapping register validates the inputs and calls
 * checkCode, and only a "200" reply from checkCode leads to submitregister, which sends the
 * encrypted password. While the code is pending, a java.util.Timer posts message 333 every second
 * to a main-thread Handler, which shows and counts down secondsLeft until resetTimer restores the
 * form. phoneNumber and pw carry input from the click handlers to the later network callbacks, so
 * each must be set before its request starts.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.module.personal.acticity.AgreementActivity;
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

public class RegisterFragment extends BaseFragment {
    private static final String TAG = "RegisterFragment";
    @BindView(R.id.account_et_register_fragment)
    EditText account_et_register_fragment;
    @BindView(R.id.code_et_register_fragment)
    EditText code_et_register_fragment;
    @BindView(R.id.code_tv_registre_fragment)
    TextView code_tv_registre_fragment;
    @BindView(R.id.pw_et_register_fragment)
    EditText pw_et_register_fragment;
    @BindView(R.id.btn_register_fragment)
    TextView btn_register_fragment;
    @BindView(R.id.user_argument)
    TextView user_argument;
    @BindView(R.id.user_argument2)
    TextView user_argument2;

    /**
     * Read from the account field by getCode and again by register; the request methods send this
     * stored value rather than reading the field themselves.
     */
    private String phoneNumber;

    /**
     * Seconds shown on the code button, starting at 120 and restored to 120 only by resetTimer.
     * Each tick shows the value before decrementing, so the button counts 120 down to 0, which is
     * 121 ticks, before the reset.
     */
    int secondsLeft = 120;
    /**
     * Created by startTime, which cancels any earlier instance first; resetTimer and onDestroy
     * cancel it but keep the reference.
     */
    private Timer timer;
    /**
     * Password that passed register's 6–12 length check, held until checkCode succeeds and
     * submitregister encrypts it.
     */
    private String pw;
    private boolean ischecked = false;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_register;
    }


    // Counts down the SMS resend timer once per tick (message 333)
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 333 is handled, and it is the one the TimerTask in startTime posts.
            if (333 == msg.what) {
                try {
                    // The text is set before the decrement, so the first tick after startTime
                    // shows the full 120.
                    code_tv_registre_fragment.setText(secondsLeft + "秒");
                    secondsLeft--;
                    // Trace: the tick that shows 0 leaves secondsLeft at -1, so resetTimer runs
                    // and the counter goes back to 120.
                    if (secondsLeft < 0) {
                        resetTimer();
                    }
                    disMissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void initView() {
        // setFlags replaces all the paint's flags, so anti-aliasing is turned back on after
        // underlining each link.
        user_argument.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_argument.getPaint().setAntiAlias(true);
        user_argument2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        user_argument2.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.code_tv_registre_fragment)
    public void getCode(View v) {
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        // An empty number only shows a toast. A non-empty number of any length other than 11 is
        // ignored without a message.
        if(TextUtils.isEmpty(phoneNumber)){
            TUtils.toast("请输入手机号");
        }
        // The length is counted after trim, so " 13800000000 " passes; the characters are not
        // checked for digits here.
        if (!TextUtils.isEmpty(phoneNumber) && 11 == phoneNumber.length()) {
            // Blocks repeat taps while the request is in flight. This is undone when the
            // countdown ends in resetTimer, or when the request fails.
            code_tv_registre_fragment.setClickable(false);
            showDialog();
            getCodeFromServer();
        }
    }

    /**
     * Sends the phone number to the server to request an SMS code. The countdown starts only when
     * the reply has code "200". Any other reply shows the server message and re-enables the button.
     */
    private void getCodeFromServer() {
                // The map holds only the mobile number, and ParamUtils.getRequestParam converts it
                // into the argument getSMSCode takes.
                Map<String, String> map = new HashMap<>();
                map.put("mobile", phoneNumber);
                // subscribeOn(io) keeps the HTTP call off the main thread, and
                // observeOn(mainThread) below brings the reply back before any view is touched.
                Factory.provideHttpService()
                        .getSMSCode(ParamUtils.getRequestParam(map))
                        .onBackpressureBuffer()
                        .subscribeOn(Schedulers.io())
                        .filter(new Func1<EmptyEntity, Boolean>() {
                            @Override
                            public Boolean call(EmptyEntity userEntity) {
                                Log.e(TAG, "call: " + userEntity.code
                                );
                                return true;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<EmptyEntity>() {
                            @Override
                            public void call(EmptyEntity userEntity) {
                                LogUtils.e("register" + userEntity.code
                                );
                                disMissDialog();
                                if ("200".equals(userEntity.code)) {
                                    // startTime sets the button unclickable again, so the block
                                    // applied in getCode lasts for the whole countdown.
                                    startTime();
                                    TUtils.toast(userEntity.message);
                                } else {
                                    code_tv_registre_fragment.setClickable(true);
                                    TUtils.toast(userEntity.message);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "call: " + throwable.getMessage());
                                disMissDialog();
                                code_tv_registre_fragment.setClickable(true);
                            }
                        });
    }

    @OnClick(R.id.btn_register_fragment)
    public void register(View v) {
        // phoneNumber is re-read here, and checkCode and submitregister use this value. During a
        // countdown the field cannot change, because startTime disabled it.
        phoneNumber = account_et_register_fragment.getText().toString().trim();
        String sms = code_et_register_fragment.getText().toString().trim();
        // The checks run in order: SMS code present, then password present, then password length.
        // The first one that fails shows a toast and stops.
        if (sms != null && !"".equals(sms)) {
            // The password is not trimmed, so spaces count toward its length and are sent.
            String pwd1 = pw_et_register_fragment.getText().toString();
            if (pwd1 != null && !"".equals(pwd1)) {
                // Allowed length is 6 to 12 inclusive: 5 characters is too short, 13 too long, and
                // both 6 and 12 pass.
                if (pwd1.length() < 6) {
                    TUtils.toast("密码太短");
                } else if (pwd1.length() > 12) {
                    TUtils.toast("密码太长");
                } else {
                    pw = pwd1;

                    // The dialog shown here is closed in checkCode's reply callback before
                    // submitregister starts its own request.
                    showDialog();
                    checkCode(sms);
                    Log.e(TAG, "call: " + phoneNumber);
                }
            } else {
                TUtils.toast("密码不能为空");
            }
        } else {
            TUtils.toast("验证码不能为空!");

        }
    }

    /**
     * Asks the server to confirm the SMS code for phoneNumber. A "200" reply moves on to
     * submitregister, any other reply shows the server message, and errors are only logged.
     */
    private void checkCode(String sms) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", sms);
        Factory.provideHttpService()
                .checkSMSCode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code
                        );
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity userEntity) {
                        LogUtils.e("register" + userEntity.code
                        );
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            submitregister();
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                    }
                });
    }

    private void startTime() {
        // Locks the phone field and the code button for the countdown and switches the button
        // background.
        account_et_register_fragment.setEnabled(false);
        code_tv_registre_fragment.setClickable(false);
        code_tv_registre_fragment.setBackgroundResource(R.drawable.register_getsms_shape);
        // The earlier Timer is cancelled so two timers never decrement the same secondsLeft.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on its own thread, so it only posts message 333 and the
                // Handler updates the views on the main thread.
                handler.sendEmptyMessage(333);
            }
        };
        // Delay 0 and period 1000 ms: the first tick is immediate, then one per second.
        timer.schedule(tt, 0, 1000);
    }

    /**
     * 注册
     */
    private void submitregister() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        try {
            // If encryption throws, the exception is printed and the request is still sent, with
            // no "password" entry in the map.
            String aespw = AESUtil.encrypt("AES_KEY_16_BYTES", pw).trim();
            map.put("password", aespw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "call: " + phoneNumber);
        // The reply is a UserEntity whose data field is stored through spu when the code is "200".
        Factory.provideHttpService()
                .register(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code
                        );
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("register" + userEntity.code
                        );
                        disMissDialog();
                        if ("200".equals(userEntity.code)) {
                            // On success the user is saved, a "com.belvaren.cms.user" broadcast is
                            // sent so other listeners can refresh, and the host activity is
                            // closed.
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
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "call: " + throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.user_argument)
    public void userAgree(View v){
        // Only user_argument opens AgreementActivity; user_argument2 is underlined in initView but
        // has no click handler.
        startActivity(new Intent(activity, AgreementActivity.class));
    }

    private void resetTimer() {
        // Does nothing until startTime has created a timer. Otherwise it cancels the timer,
        // re-enables the inputs and both buttons, empties all three text fields and restores
        // secondsLeft to 120 for the next request.
        if (timer != null) {
            timer.cancel();
            code_tv_registre_fragment.setText("重新获取");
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

    @OnClick(R.id.closed)
    public void goBack(View v){
        // onDestroy is called here so the countdown timer is cancelled before the host activity
        // finishes.
        onDestroy();
        activity.finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further 333 messages from being posted once the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();

    }
}
