/*
 * Drives a password-recovery screen where the user enters a phone number, requests an SMS code,
 * then enters the code and a new password twice. getCode validates the number and calls
 * getCodeFromServer. A "200" reply starts a Timer whose one-second ticks reach the Handler, which
 * counts secondsLeft down on the code button until resetTimer re-enables it. Verify validates the
 * code and passwords, shows a dialog and calls checkCode, which on "200" chains into findPwd with
 * the stored phoneNumber and pw2. findPwd encrypts the password with AESUtil, sends it and
 * finishes the activity on reply; every network call runs on the io scheduler and delivers results
 * on the Android main thread.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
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

public class FindbackpwFragment extends BaseFragment {
    private static final String TAG = "FindbackpwFragment";
    @BindView(R.id.code_et_findpw_fragment)
    EditText code_et_findpw_fragment;
    @BindView(R.id.phone_et_findpw_fragment)
    EditText phone_et_findpw_fragment;
    /**
     * This view is both the code-request button and the countdown label. Its clickable flag is
     * switched off to block new requests while one is pending or the countdown runs.
     */
    @BindView(R.id.tv_findpw_fragment)
    volatile TextView tv_findpw_fragment;
    @BindView(R.id.pw_1_findpw)
    EditText pw_1_findpw;
    @BindView(R.id.pw_2_findpw)
    EditText pw_2_findpw;

    /**
     * Set only in getCode, and reused by checkCode and findPwd, so verification uses the number
     * the code was requested for. It is null until getCode has run.
     */
    private String phoneNumber;//电话号码
    private String code;
    /**
     * Set by Verify after its checks. pw2 is what findPwd sends once the server confirms the code.
     */
    private String pw1;
    private String pw2;
    /**
     * At most one Timer is live at a time: startTime cancels the previous one before creating
     * another, and resetTimer and onDestroy cancel it.
     */
    private Timer timer;
    /**
     * Number of seconds shown on the button. The Handler decrements it each tick, and resetTimer
     * restores it to 60.
     */
    private int secondsLeft = 60;
    private boolean isflag = false;
    private CustomProgressInDexDialog dialog;
    int type;


    @Override
    public int setMyContentView() {
        return R.layout.fragment_findpw;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Cancels the timer through onDestroy before closing the host activity, so no further ticks
     * are posted.
     */
    @OnClick(R.id.closed)
    public void goBack(View view) {
        onDestroy();
        activity.finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs only after the server has accepted a code request. It locks the phone field so the
     * number cannot change mid-countdown, then schedules a tick immediately and every 1000 ms.
     * TimerTask runs on the Timer's own thread, so it only posts message 333 and leaves view
     * updates to the Handler.
     */
    private void startTime() {

        phone_et_findpw_fragment.setEnabled(false);
        tv_findpw_fragment.setClickable(false);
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
     * Ends the countdown: it relabels the button "get again" (重新获取), re-enables it and the phone
     * field, and restores secondsLeft so the next startTime counts from 60 again.
     */
    private void resetTimer() {
        disMissDialog();
        if (timer != null) {
            timer.cancel();
        }
        tv_findpw_fragment.setText("重新获取");
        tv_findpw_fragment.setClickable(true);
        phone_et_findpw_fragment.setEnabled(true);
        secondsLeft = 60;
    }

    /**
     * Rejects an empty number, then any length other than 11; for example "1380013" has 7 digits
     * and gets the wrong-length toast. Only a valid number triggers the request. The button is
     * made unclickable at once, so a second tap cannot send another request while the reply is
     * pending.
     */
    @OnClick(R.id.tv_findpw_fragment)
    public void getCode(View view) {
        phoneNumber = phone_et_findpw_fragment.getText().toString().trim();
        if (phoneNumber == null || "".equals(phoneNumber)) {
            TUtils.toast("请输入手机号！");
        } else if (phoneNumber.length() != 11) {
            TUtils.toast("手机号位数不对!");
        } else {
            getCodeFromServer();
            tv_findpw_fragment.setClickable(false);
        }
    }

    /**
     * Sends the number under the key "mobile" through ParamUtils. The filter passes every response
     * and only logs its code.
     */
    private void getCodeFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        Factory.provideHttpService().getSMSCode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<EmptyEntity>() {
                            @Override
                            public void call(EmptyEntity userEntity) {
                                LogUtils.e("register" + userEntity.code);
                                disMissDialog();
                                // Only code "200" starts the countdown. Any other code shows the
                                // server message and re-enables the button so the user can retry.
                                if ("200".equals(userEntity.code)) {
                                    startTime();
                                    TUtils.toast(userEntity.message);
                                } else {
                                    TUtils.toast(userEntity.message);
                                    tv_findpw_fragment.setClickable(true);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "call: " + throwable.getMessage());
                                // Failures also re-enable the button; otherwise it would stay
                                // unclickable after getCode disabled it.
                                tv_findpw_fragment.setClickable(true);
                                TUtils.toast("获取验证码失败，请重试");
                            }
                        }
                );
    }

    /**
     * Asks the server to confirm sms for the stored phoneNumber. On "200" the password change
     * proceeds with pw2, which Verify has already checked equals pw1. Other codes only show the
     * server message.
     */
    private void checkCode(String sms) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumber);
        map.put("code", sms);
        Factory.provideHttpService().checkSMSCode(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity userEntity) {
                        Log.e(TAG, "call: " + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<EmptyEntity>() {
                            @Override
                            public void call(EmptyEntity userEntity) {
                                LogUtils.e("register" + userEntity.code);
                                disMissDialog();
                                if ("200".equals(userEntity.code)) {
                                    findPwd(phoneNumber, pw2);
                                } else {
                                    TUtils.toast(userEntity.message);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "call: " + throwable.getMessage());
                            }
                        }
                );
    }


    /**
     * Checks run in this order: code present, first password present, its length between 6 and 12
     * inclusive, confirmation present, both passwords equal. For example, "abc12" (5 characters)
     * fails as too short, and 13 characters fails as too long. A mismatch clears both password
     * fields. Only when every check passes does it show the progress dialog and start checkCode.
     */
    @OnClick(R.id.btn_login_fragment)
    public void Verify(View v) {
        String code = code_et_findpw_fragment.getText().toString().trim();
        if (code == null || ("").equals(code)) {
            TUtils.toast("请输入验证码！");
        } else {
            pw1 = pw_1_findpw.getText().toString().trim();
            pw2 = pw_2_findpw.getText().toString().trim();
            if (pw1 == null || "".equals(pw1)) {
                TUtils.toast("请输入密码");
            } else if (pw1.length() < 6) {
                TUtils.toast("密码不能太短");
            } else if (pw1.length() > 12) {
                TUtils.toast("密码不能太长");
            } else if (pw2 == null || "".equals(pw2)) {
                TUtils.toast("请输入确认密码");
            } else if (!pw1.equals(pw2)) {
                TUtils.toast("俩次密码不一致！");
                pw_1_findpw.setText("");
                pw_2_findpw.setText("");
            } else {
                showDialog();
                checkCode(code);
            }
        }
    }

    /**
     * The new password is AES-encrypted with AESUtil and trimmed before being sent as "password".
     * The plain text is never put in the map.
     */
    private void findPwd(String phone, String newPw) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        try {
            String aespw = AESUtil.encrypt("AES_KEY_16_BYTES", newPw).trim();
            map.put("password", aespw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Factory.provideHttpService().findPw(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<EmptyEntityList>() {
                            @Override
                            public void call(EmptyEntityList emptyEntity) {
                                // Any response the service emits, whatever its code, dismisses the
                                // dialog, shows its message and closes the activity.
                                LogUtils.e("success--" + emptyEntity);
                                disMissDialog();
                                TUtils.toast(emptyEntity.message);
                                activity.finish();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e(TAG, "throwable: " + throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the fragment. The Timer's 333 messages are handled there, not on the Timer
     * thread. Tick trace: at 60 the label shows 60 and the counter moves to 59. At 0 it shows 0,
     * the counter moves to -1 and resetTimer runs. So the label counts from 60 down to 0 over 61
     * ticks.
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
            }
        }
    };

    /**
     * Cancels the timer so that no more ticks are posted to the handler once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
