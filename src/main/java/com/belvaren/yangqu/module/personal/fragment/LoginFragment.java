/*
 * Runs the login screen: password login, third-party login through ShareSDK, and links to the
 * register and password-recovery screens hosted by LoginActivity. Password login sends the
 * username and AES-encrypted password to the HTTP service on an IO thread; on code "200" it stores
 * the user, broadcasts a user-change action and closes the activity. Third-party login authorizes
 * with the chosen platform, whose callbacks post messages to the handler. On success the handler
 * builds a ThirdLoginBean and passes it to thirdLogin, which posts it to the server and handles
 * the reply the same way. A progress dialog opened when a platform button is tapped is dismissed
 * by the handler on error or cancel, or by thirdLogin once the server answers.
 */
package com.belvaren.yangqu.module.personal.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.usercenter.ThirdLoginBean;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.net.HttpClient;
import com.belvaren.yangqu.utils.AESUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录页面
 */
public class LoginFragment extends BaseFragment implements View.OnFocusChangeListener {
    private boolean ischecked = false;
    @BindView(R.id.agreetv)
    TextView agreetv;
    @BindView(R.id.login_fl)
    RelativeLayout login_fl;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.account_et_login_fragment)
    EditText account_et_login_fragment;
    @BindView(R.id.pw_et_login_fragment)
    EditText pw_et_login_fragment;
    @BindView(R.id.btn_login_fragment)
    TextView btn_login;
    @BindView(R.id.login_weixin_login_fragment)
    LinearLayout login_weixin_login_fragment;
    @BindView(R.id.login_weibo_login_fragment)
    LinearLayout login_weibo_login_fragment;
    @BindView(R.id.login_qq_login_fragment)
    LinearLayout login_qq_login_fragment;
    @BindView(R.id.closed)
    ImageView closed;

    private int countdownSeconds = 60;

    public LoginFragment() {

    }

    boolean isflag = true;
    boolean isCodeLogin = false;
    boolean[] ishow = {false, false, false, false};
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment; ShareSDK callbacks post here instead of touching views themselves. 888 carries the
     * authorized Platform in obj, while 889 and 890 are empty messages for error and cancel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    //第三方登录成功
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();//获取数平台数据DB
                    String token = platDB.getToken();//获取token
                    String gender = platDB.getUserGender();
                    String usericon = platDB.getUserIcon();
                    String userid = platDB.getUserId();
                    String username = platDB.getUserName();
                    String userplatform = platDB.getPlatformNname();
                    // Only whether a token exists is logged, and thirdLogin does not send the
                    // token to the server.
                    LogUtils.i("hasToken:" + (token != null) + " gender:" + gender + " usericon:" + usericon + " userid:" + userid + " username:" + username + " userplatform:" + userplatform);
                    // Constructor order is userid, gender, username, icon, platform name;
                    // thirdLogin reads them back as the "userid", "gender", "nickname", "photo"
                    // and "third" request keys.
                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case 889:
                    //第三方登录出错
                    disMissDialog();
                    TUtils.toast("登录失败");
                    break;
                case 890:
                    //第三方登录取消
                    disMissDialog();
                    TUtils.toast("登录取消");
                case 100:
                    plat = (Platform) msg.obj;
                    break;
            }
        }
    };

    /**
     * Posts the third-party identity to the server: the request runs on an IO thread and the reply
     * is handled on the main thread. Both the success and failure paths dismiss the dialog that
     * ThirdLogin opened.
     */
    private void thirdLogin(ThirdLoginBean tlb) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<UserEntity, Boolean>() {
            @Override
            public Boolean call(UserEntity userEntity) {
                LogUtils.e("code" + userEntity.code);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEntity>() {
            @Override
            public void call(UserEntity userEntity) {
                LogUtils.e("login_success" + userEntity.data.getStatus());
                LogUtils.e("login_success" + userEntity.data.getAvatar_path());
                LogUtils.e("login_success" + userEntity.data.getNickname());
                LogUtils.e("login_success" + userEntity.data.getUid());
                LogUtils.e("login_success" + userEntity.data.getBindid());
                // Success is decided by the string code "200". Any other code shows the server's
                // message and leaves the screen open.
                if ("200".equals(userEntity.code)) {
                    TUtils.toast("登录成功");
                    spu.setUser(userEntity.data);
                    // With num equal to 0 the host activity closes. With any other value it stays
                    // open, but the user is still stored and the broadcast is still sent.
                    if (userEntity.num == 0) {
                        activity.finish();
                    }
                    Intent intent = new Intent();
                    intent.setAction("com.belvaren.cms.user");
                    activity.sendBroadcast(intent);
                } else {
                    TUtils.toast(userEntity.message);
                }
                disMissDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                TUtils.toast("登录遇到问题，请重试！");
                disMissDialog();
            }
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dims all three third-party buttons to half opacity; ThirdLogin sets the tapped one back to
     * full opacity.
     */
    private void initViewAlpha() {
        login_weixin_login_fragment.setAlpha(0.5f);
        login_qq_login_fragment.setAlpha(0.5f);
        login_weibo_login_fragment.setAlpha(0.5f);
    }

    /**
     * 解决底部输入框与软键盘的问题
     *
     * @param root           最外层布局，需要调整的布局
     * @param scrollToView   被键盘遮挡的scrollToView，滚动root,使scrollToView在root可视区域的底部
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取root在窗体的可视区域
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                Log.i("tag", "最外层的高度" + root.getRootView().getHeight());
                //若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    int[] location = new int[2];
                    //获取scrollToView在窗体的坐标
                    scrollToView.getLocationInWindow(location);
                    //计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }

            }
        });
    }

    @Override
    public void initView() {
        // Both fields report focus changes to onFocusChange below. The agreement text is then
        // built with its clickable link.
        account_et_login_fragment.setOnFocusChangeListener(this);
        pw_et_login_fragment.setOnFocusChangeListener(this);
        setTextClickEvent();

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.init();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.closed)
    public void goback(View v) {
        switch (v.getId()) {
            case R.id.closed:
                activity.finish();
                break;

        }
    }

    @OnClick({R.id.btn_login_fragment, R.id.register_tv_login_fragment, R.id.forget_tv_login_fragment})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login_fragment:
                // Only the password is checked here; login itself rejects an empty account.
                String account = account_et_login_fragment.getText().toString().trim();
                String pw = pw_et_login_fragment.getText().toString().trim();
                if (pw == null || pw.length() <= 0) {
                    TUtils.toast("请输入密码");
                    break;
                }
                login(account, pw);
                break;
            case R.id.register_tv_login_fragment:
                ((LoginActivity) activity).toRegisterFm();
                break;
            case R.id.forget_tv_login_fragment:
                ((LoginActivity) activity).toFindbackpwdFm();
                break;
        }
    }

    @OnClick({R.id.login_weixin_login_fragment, R.id.login_qq_login_fragment, R.id.login_weibo_login_fragment})
    public void ThirdLogin(View view) {
        // The dialog opens before authorization starts. It closes through handler messages 889/890
        // or at the end of thirdLogin.
        TUtils.toast("登录中");
        Platform platform = null;
        showDialog();
        switch (view.getId()) {
            case R.id.login_weixin_login_fragment:
                login_weixin_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                // An existing valid authorization is cleared first, so showUser below starts a
                // fresh authorization instead of reusing the stored one.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
             case R.id.login_qq_login_fragment:
                 login_qq_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
             case R.id.login_weibo_login_fragment:
                 login_weibo_login_fragment.setAlpha(1.0f);
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                break;
            default:
                break;
        }
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only action code 8 is forwarded to the handler with the platform; other
                        // codes post nothing.
                        if (8 == i) {
                            Message msg = handler.obtainMessage();
                            msg.what = 888;
                            msg.obj = platform;
                            handler.sendMessage(msg);
                            LogUtils.i("weixin888-->" + platform.toString());
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Error and cancel both clear the platform's stored authorization before
                        // posting their empty message to the handler.
                        platform.removeAccount(true);
                        LogUtils.i("weixin889-->" + throwable.toString());
                        handler.sendEmptyMessage(889);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        platform.removeAccount(true);
                        LogUtils.i("weixin890-->" + platform.toString());
                        handler.sendEmptyMessage(890);
                    }
                });
                platform.SSOSetting(false);  //设置false表示使用SSO授权方式
                // Starts authorization and the user-info request for the platform; the outcome
                // arrives through the listener set above.
                platform.showUser(null);
    }

    /**
     * 登录
     */
    private void login(String account, String pw) {
        if (account != null && account.length() > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("username", account);
            if (!isCodeLogin) {
                try {
                    // The encrypted value is trimmed before it is sent. If encrypt throws, the
                    // exception is only printed, and the request goes out with just the username.
                    String aespw = AESUtil.encrypt("AES_KEY_16_BYTES", pw).trim();
                    map.put("password", aespw);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Factory.provideHttpService().login(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                    .subscribeOn(Schedulers.io()).filter(new Func1<UserEntity, Boolean>() {
                @Override
                public Boolean call(UserEntity userEntity) {
                    LogUtils.i("200--login" + userEntity.code);
                    return true;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserEntity>() {
                @Override
                public void call(UserEntity userEntity) {
                    // Any code other than "200" shows the server message and keeps the user on the
                    // screen to retry.
                    if ("200".equals(userEntity.code)) {
                        TUtils.toast("登录成功");
                        LogUtils.e("login_success" + userEntity);
                        spu.setUser(userEntity.data);
                        LogUtils.e("login_success" + userEntity.data.getUid());
                        Intent intent = new Intent();
                        intent.setAction("com.belvaren.cms.user");
                        activity.sendBroadcast(intent);
                        activity.finish();
                    } else {
                        TUtils.toast(userEntity.message);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        } else {
            TUtils.toast("请输入账号");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus changes on both input fields are only logged; neither case does anything else.
        LogUtils.e("boolean-----" + b);
        switch (view.getId()) {
            case R.id.account_et_login_fragment:


                break;
            case R.id.pw_et_login_fragment:
                break;
        }
    }


    String phoneNumber;

    /**
     * 协议设置颜色 点击事件
     */
    private void setTextClickEvent() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("登录即代表你同意《用户协议和隐私政策》");
        ClickableSpan clickableSpanyhxy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageCtrl.start2WebviewActivity(LoginFragment.this.activity, HttpClient.serverUrl("http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99392.html"), "用户协议和隐私政策");
            }
        };
        // The text has 19 characters, and the opening bracket is at index 8. The range 8..18 makes
        // the bracket and the title clickable but leaves out the closing bracket at index 18.
        style.setSpan(clickableSpanyhxy, 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreetv.setText(style);

        ForegroundColorSpan foregroundColorSpanyhxy = new ForegroundColorSpan(Color.parseColor("#007AF7"));

        // The colour range 8..19 runs to the end of the text, so the closing bracket is coloured
        // even though it is not clickable.
        style.setSpan(foregroundColorSpanyhxy, 8, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //开始响应点击事件
        agreetv.setMovementMethod(LinkMovementMethod.getInstance());

        // The text is set again after the colour span is added, so the TextView shows both spans.
        agreetv.setText(style);
        // A transparent highlight stops a coloured background from flashing over the link when it
        // is tapped.
        agreetv.setHighlightColor(getResources().getColor(R.color.transparent));

    }
}
