/*
 * Drives a personal-center screen. The header (avatar, nickname, sign-in label) follows whether
 * the preferences helper spu holds a user, and almost every tap branches on that same check: it
 * opens a feature screen for a logged-in user, or the login screen or a prompt otherwise. The
 * screen also switches push delivery and night mode, and it runs daily sign-in and third-party
 * login through the HTTP service; each request runs on the io scheduler and delivers its result on
 * the main thread to update the bound views. ShareSDK login callbacks are turned into handler
 * messages, and handleMessage then calls thirdLogin. A broadcast receiver is registered in
 * initData and unregistered in onDestroy, so other screens can switch the header between the
 * logged-in and logged-out states.
 */
package com.belvaren.yangqu.module.news.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.model.usercenter.IsSignEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.model.usercenter.ThirdLoginBean;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.module.actives.activity.HuodongActivity;
import com.belvaren.yangqu.module.baoliao.BaoliaoActivity;
import com.belvaren.yangqu.module.jifen.JifenShopActivity;
import com.belvaren.yangqu.module.jifen.MyGoodsActivity;
import com.belvaren.yangqu.module.personal.acticity.AboutActivity;
import com.belvaren.yangqu.module.personal.acticity.AccountSetActivity;
import com.belvaren.yangqu.module.personal.acticity.CollectionActivity;
import com.belvaren.yangqu.module.personal.acticity.HistoryActivity;
import com.belvaren.yangqu.module.personal.acticity.LevelActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.MessageActivity;
import com.belvaren.yangqu.module.personal.acticity.MyCommActivity;
import com.belvaren.yangqu.module.personal.acticity.MyShareActivity;
import com.belvaren.yangqu.module.personal.acticity.UserSuggestActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenDaWodeActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Home_MyActivity extends ToolBarActivity
{
    /**
     * Kept as a field so that onDestroy unregisters the same receiver object that initData
     * registered.
     */
    LoginQuitBR br;

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and handleMessage can touch views safely.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Codes 888, 889 and 890 are posted by the platform listener set up in ThirdLogin, for
            // success, error and cancel; codes 445, 446 and 555 only show a toast here.
            switch (msg.what)
            {
                case 445:
                    TUtils.toast("验证码获取成功");
                    break;
                case 446:
                    TUtils.toast("验证码获取失败");
                    break;
                case 555:
                    TUtils.toast("验证码错误");
                    break;
                case 100:
                    Platform obj = (Platform) msg.obj;
                    break;
                // The authorized profile is read from the platform's PlatformDb. Its five values
                // go into a ThirdLoginBean in the argument order shown, and thirdLogin then sends
                // them to the server.
                case 888://成功
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();
                    //通过PlatformDb获取授权成功的数据
                    String gender = platDB.getUserGender();
                    String usericon = platDB.getUserIcon();
                    String userid = platDB.getUserId();
                    String username = platDB.getUserName();
                    String userplatform = platDB.getPlatformNname();

                    LogUtils.i("gender:" + gender + " usericon:" + usericon + " userid:" + userid + " username:" + username + " userplatform:" + userplatform);

                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case 889://失败
                    TUtils.toast("登录失败");
                    break;
                case 890://取消
                    TUtils.toast("登录取消");
                    break;
            }
        }
    };

    /**
     * Request code used when CaptureActivity is started for a result from checkPermission.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Night-mode state, where true means night. initData loads it from spu, and each tap on the
     * night toggle in Click flips it.
     */
    private boolean isDayOrNight;
    /**
     * Broadcast actions handled by LoginQuitBR: ACTION_USER redraws the logged-in header, and both
     * quit actions reset it to the logged-out state.
     */
    public static final String ACTION_USER = "com.belvaren.cms.user";
    public static final String ACTION_QUIT = "com.belvaren.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.belvaren.cms.quit.login";

    //用户头像
    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;

    //用户姓名
    @BindView(R.id.name_usercenter_main)
    TextView name_usercenter_main;

    //登录
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;

    //签到
    @BindView(R.id.qiandao_user_main)
    TextView qiandao_user_main;

    //用户简介
    @BindView(R.id.desc_usercenter_main)
    TextView Desc_usercenter_main;

    //推送开关
    @BindView(R.id.togglebtn)
    ToggleButton togglebtn;

    /**
     * Subscription row: Click opens MessageActivity for a logged-in user, or otherwise the login
     * screen with a prompt.
     */
    @BindView(R.id.dingyue_usercenter_main)
    RelativeLayout dingyue_usercenter_main;

    //等级
    @BindView(R.id.jifen_tv)
    TextView jifentv;

    /**
     * Points-shop row: it opens JifenShopActivity when a user is stored, or otherwise the login
     * screen with a prompt.
     */
    @BindView(R.id.jifen_shop_activity)
    RelativeLayout jifen_shop_activity;

    /**
     * My-goods row: it opens MyGoodsActivity when a user is stored, or otherwise the login screen
     * with a prompt.
     */
    @BindView(R.id.my_goods_activity)
    RelativeLayout my_goods_activity;

    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;
    /**
     * Night-mode toggle. Its taps are handled in Click rather than by a checked-change listener,
     * so isDayOrNight, not the view, decides the next state.
     */
    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;

    Unbinder unbinder;
    /**
     * Permissions requested before the QR scanner opens; only the camera is needed.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Gives this screen's layout resource id to the ToolBarActivity base class.
     */
    @Override
    public int setMyContentView() {
        return R.layout.activity_home__my;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the toolbar and back button, then sets the push toggle from the stored preference. A
     * missing value (null) counts as on, just like "1", so push starts enabled until it is
     * switched off; any other stored value shows the toggle unchecked.
     */
    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(false);
        setBackVisiable(false);

        if (spu.getpush() == null || spu.getpush().equals("1")) {
            // The initial state is set before the listener is attached, so restoring it does not
            // call stopPush or resumePush.
            togglebtn.setChecked(true);
        } else {
            togglebtn.setChecked(false);
        }

        // Each change stores "0" or "1" and stops or resumes JPush to match. The setChecked call
        // inside the listener passes the value the button already has, and CompoundButton ignores
        // a call that does not change the state, so the listener is not called again.
        togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    togglebtn.setChecked(false);
                    // Only switching push off shows a toast; switching it back on is silent.
                    TUtils.toast("关闭推送");
                    spu.setpush("0");
                    JPushInterface.stopPush(activity);

                } else {
                    togglebtn.setChecked(true);
                    spu.setpush("1");
                    JPushInterface.resumePush(activity);
                }
            }
        });

    }

    /**
     * Registers LoginQuitBR for the three login actions, restores the night toggle from spu and,
     * if a user is stored, draws the logged-in header. The registration made here is the one
     * onDestroy removes.
     */
    @Override
    public void initData()
    {
        super.initData();
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUIT);
        filter.addAction(ACTION_USER);
        filter.addAction(ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, filter);

        isDayOrNight = spu.getIsNight();
        // Only the toggle's checked state is restored here. setIsNight is not called, so
        // brightness is not reapplied and no DayNightEvent is posted at startup.
        toggleButton_huyan.setChecked(isDayOrNight);

        if (spu.getUser() != null) {
            setLogin();
        }
    }
    /**
     * The sign-in label hands off to the private QianDao overload, which itself sends logged-out
     * users to the login screen.
     */
    @OnClick(R.id.qiandao_user_main)
    public void QianDao( View view )
    {
        QianDao();
    }

    /**
     * Link and settings rows that need no login. Website and Weibo open in the in-app web view
     * with the given title, and set_my opens the system settings screen.
     */
    @OnClick({R.id.ll_wangzhan, R.id.ll_weixin, R.id.ll_weibo, R.id.set_my})
    public void myClick(View view)
    {
        switch (view.getId()) {
            case R.id.ll_wangzhan:
                PageCtrl.start2MyWebViewActivity(activity, "http://www.site.example/", "网站");
                break;
            case R.id.ll_weibo:
                PageCtrl.start2MyWebViewActivity(activity, "https://weibo.example/u/1000000000", "微博");
                break;
            case R.id.ll_weixin:
                PageCtrl.start2MyWebViewActivity(activity, "", "微信");
                break;
            case R.id.set_my:
                PageCtrl.start2SystemSetActivity(activity);
                break;

        }
    }

    /**
     * One handler for most menu rows. A case either prepares mIntent and sets flag, or acts at
     * once (finish, night toggle, scanner) and leaves flag false. Example: tapping history while
     * logged out sets LoginActivity plus a toast with flag true, so the login screen opens;
     * tapping rl_jifen_id while logged out only shows a toast, flag stays false, and nothing
     * opens.
     */
    @OnClick({R.id.img_back, R.id.login_usercenter_main, R.id.ll_baoliao, R.id.ll_mbaoliao,
            R.id.message_usercenter_main, R.id.history_usercenter_main, R.id.collection_usercenter_main,
            R.id.invite_usercenter_main, R.id.rl_huati_id, R.id.saoyisao_usercenter_main, R.id.dingyue_usercenter_main,
            R.id.rl_active_id, R.id.photo_usercenter_main, R.id.name_1_usercenter_main,R.id.rl_baoliao_id,
            R.id.rl_jifen_id, R.id.about_set_activity, R.id.fankui_set_activity, R.id.jifen_shop_activity,
            R.id.my_goods_activity, R.id.togglebutton_huyan})
    public void Click(View view) {
        Intent mIntent = new Intent();
        boolean flag = false;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.login_usercenter_main:
            // The avatar and the login row share one branch: the login screen when no user is
            // stored, account settings otherwise.
            case R.id.photo_usercenter_main:

                flag = true;
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivity.class);
                } else {
                    mIntent.setClass(activity, AccountSetActivity.class);
                }
                break;
            // Always opens login. setLogin hides this view and setQuit shows it, so it is only
            // reachable while logged out.
            case R.id.name_1_usercenter_main:
                flag = true;
                mIntent.setClass(activity, LoginActivity.class);
                break;
            case R.id.ll_baoliao:
                flag = true;
                // The type extra tells BaoliaoActivity which of the two entries was used: 0 here
                // and 1 for ll_mbaoliao.
                mIntent.putExtra("type", 0);
                mIntent.setClass(activity, BaoliaoActivity.class);
                break;
            case R.id.ll_mbaoliao:
                flag = true;
                mIntent.putExtra("type", 1);
                mIntent.setClass(activity, BaoliaoActivity.class);
                break;
            // The level page is given the stored user's uid, so it needs a login. A logged-out tap
            // only shows a toast and opens nothing.
            case R.id.rl_jifen_id:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.putExtra("uid", spu.getUser().getUid());
                    mIntent.setClass(activity, LevelActivity.class);
                } else {
                    TUtils.toast("请登录");
                }
                break;
            case R.id.message_usercenter_main:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyCommActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            // Opens BaoliaoActivity with no type extra, unlike the two baoliao entries above, and
            // sends logged-out users to login.
            case R.id.rl_baoliao_id:
                flag = true;
                if (spu.getUser() != null) {
                    mIntent.setClass(activity, BaoliaoActivity.class);
                } else {
                    mIntent.setClass(activity, LoginActivity.class);
                }
                break;
            case R.id.about_set_activity:
                flag = true;
                mIntent.setClass(activity, AboutActivity.class);
                break;
            //夜间模式
            case R.id.togglebutton_huyan:
                // Flips the state and sets the toggle to match it explicitly, which keeps the view
                // and isDayOrNight in step. setIsNight then stores and applies the new mode.
                if (!isDayOrNight) {
                    toggleButton_huyan.setChecked(true);
                    isDayOrNight = true;
                    setIsNight();
                } else {
                    toggleButton_huyan.setChecked(false);
                    isDayOrNight = false;
                    setIsNight();
                }
                break;
            case R.id.dingyue_usercenter_main:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MessageActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.fankui_set_activity:
                flag = true;
                mIntent.setClass(activity, UserSuggestActivity.class);
                break;
            case R.id.jifen_shop_activity:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, JifenShopActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.my_goods_activity:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyGoodsActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            // The Q&A page needs a login. A logged-out tap only shows a toast, with no redirect to
            // login.
            case R.id.rl_huati_id:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, WenDaWodeActivity.class);
                } else {
                    TUtils.toast("请登录");
                }
                break;
            case R.id.rl_active_id:
                flag = true;
                mIntent.setClass(activity, HuodongActivity.class);
                break;
            case R.id.collection_usercenter_main:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, CollectionActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.history_usercenter_main:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, HistoryActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            // The scanner opens only after the camera permission is granted. checkPermission
            // starts it itself, so flag stays false here.
            case R.id.saoyisao_usercenter_main:
                checkPermission();
                break;
            case R.id.invite_usercenter_main:

                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyShareActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
        }
        // The shared exit point: every case that prepared an intent starts it here with the common
        // transition animation.
        if (flag) {
            startActivity(mIntent);
            AAnim.ActivityStartAnimation(activity);
        }
    }

    private void checkPermission()
    {
        // RxPermissions asks for CAMERA and emits one Boolean. With a single permission requested,
        // it is true exactly when the camera is granted. On true the scanner opens for a result
        // under REQUEST_CODE; on false a toast reports the missing permission.
        RxPermissions.getInstance(activity)
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        LogUtils.i("granted-->" + granted);
                        if (!granted) {
                            TUtils.toast("缺少照相权限");
                        } else {
                            Intent intent = new Intent(activity, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }
                });
    }


    /**
     * 其他昼夜间模式
     */
    private void setIsNight()
    {
        // Stores the new mode first, then changes screen brightness, then posts a DayNightEvent on
        // the default EventBus. Any subscriber elsewhere that reads spu while handling the event
        // therefore sees the value already updated.
        spu.setIsNight(isDayOrNight);
        spu.changeAppBrightness(activity, isDayOrNight);

        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(isDayOrNight);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume()
    {
        // Each time the screen comes back to the front, a logged-in user's sign-in state is
        // fetched again from the server, so the label stays current after returning from other
        // screens.
        super.onResume();
        if (spu.getUser() != null) {
            isQianDao();
        }
    }

    /**
     * Resets the header to logged-out: the default avatar, an empty and hidden nickname, the
     * sign-in label back to the unsigned text and primary colour, and the login prompt shown. The
     * sign-in label itself stays visible.
     */
    private void setQuit()
    {
        qiandao_user_main.setText("未签到");
        qiandao_user_main.setTextColor(getResources().getColor(R.color.colorPrimary));
        photo_usercenter_main.setImageResource(R.drawable.my);
        name_usercenter_main.setText("");
        name_usercenter_main.setVisibility(View.GONE);
        qiandao_user_main.setVisibility(View.VISIBLE);
        name_1_usercenter_main.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.login_weibo, R.id.login_qq, R.id.login_weixin})
    public void ThirdLogin(View view) {
        TUtils.toast("第三方登录");
        Platform platform = null;
        switch (view.getId()) {
            case R.id.login_weixin:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isAuthValid()) {// 已经授权 登录前先取消授权
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_weibo:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isAuthValid()) {// 已经授权 登录前先取消授权
                    platform.removeAccount(true);
                }
                break;
            case R.id.login_qq:
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isAuthValid()) {// 已经授权 登录前先取消授权
                    platform.removeAccount(true);
                }
                break;
        }

        //在执行方法前调用setPlatformActionListener方法设置回调
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                //用户资料都存放在platform中，用platform.getDb()方法获得数据
                if (8 == action)
                {
                    Message msg = handler.obtainMessage();
                    msg.what = 888;
                    msg.obj = platform;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                platform.removeAccount(true);
                handler.sendEmptyMessage(889);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                platform.removeAccount(true);
                handler.sendEmptyMessage(890);
            }
        });
        platform.SSOSetting(false);  //设置false表示使用SSO授权方式
        // showUser with null asks for the authorized account's own profile; the outcome arrives in
        // the listener above.
        platform.showUser(null);
    }

    private void setLogin()
    {
        // Needs a stored user. Each caller ensures one: initData checks first, thirdLogin stores
        // the user just before calling here, and LoginQuitBR calls it on the login broadcast.
        name_usercenter_main.setVisibility(View.VISIBLE);
        // Glide shows the default drawable while loading and on failure, and dontAnimate stops the
        // image from fading in.
        Glide.with(activity)
                .load(spu.getUser().getAvatar_path())
                .dontAnimate()
                .placeholder(R.drawable.my)
                .error(R.drawable.my)
                .into(photo_usercenter_main);
        // The nickname is shortened by TextUtils.getLengthText with a limit of 9 before display.
        name_usercenter_main.setText(TextUtils.getLengthText(spu.getUser().getNickname(), 9));
        qiandao_user_main.setVisibility(View.VISIBLE);
        name_1_usercenter_main.setVisibility(View.GONE);
    }

    private void QianDao()
    {
        // With a stored user, posts a sign-in request carrying the uid. Response code "200" marks
        // the label as signed in grey and then calls initlevel to refresh the level. Any other
        // code shows the server's message, and a network error is only logged. With no user, the
        // login screen opens instead.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
        {
            map.put("uid", spu.getUser().getUid());
            Factory.provideHttpService()
                    .UserSign(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<EmptyEntity, Boolean>() {
                        @Override
                        public Boolean call(EmptyEntity superEntity) {
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<EmptyEntity>() {
                                   @Override
                                   public void call(EmptyEntity superEntity) {
                                       LogUtils.e("code--" + superEntity.code);
                                       if ("200".equals(superEntity.code))
                                       {
                                           qiandao_user_main.setText("已签到");
                                           qiandao_user_main.setTextColor(getResources().getColor(R.color.color_a5a5a5));
                                           initlevel();
                                       } else
                                       {
                                           TUtils.toast(superEntity.message);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.e("throwable------" + throwable.getMessage());
                                }
                            });
        } else
        {
            PageCtrl.start2LoginActivity(activity);
        }


    }
    private void initlevel() {
        // Assumes a stored user; it is reached only from a successful sign-in. The level request
        // sends siteid "1".
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                               @Override
                               public void call(LevelEntity levelEntity) {
                                   LogUtils.e("code--" + levelEntity.code);
                                   if ("200".equals(levelEntity.code)) {
                                       // On "200" the level is written into the user object
                                       // returned by spu.getUser(), prefixed with "Lv": a level of
                                       // 3 becomes "Lv3". spu.setUser is not called here.
                                       spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                                   } else {
                                       TUtils.toast(levelEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        });
    }

    private void isQianDao() {
        // Asks the server for the sign-in state. The uid is added only when a user is stored,
        // though onResume calls this only in that case.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        Factory.provideHttpService()
                .isSign(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsSignEntity, Boolean>() {
                    @Override
                    public Boolean call(IsSignEntity superEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsSignEntity>() {
                               @Override
                               public void call(IsSignEntity superEntity) {
                                   LogUtils.e("code--" + superEntity.code);
                                   if ("200".equals(superEntity.code)) {
                                       // Only an issign value of exactly "1" shows the signed text
                                       // in grey. Any other value, including null, shows the
                                       // unsigned text in the primary colour.
                                       if ("1".equals(superEntity.data.getIssign())) {
                                           qiandao_user_main.setText("已签到");
                                           qiandao_user_main.setTextColor(getResources().getColor(R.color.color_a5a5a5));
                                       } else {
                                           qiandao_user_main.setText("未签到");
                                           qiandao_user_main.setTextColor(getResources().getColor(R.color.colorPrimary));
                                       }
                                   } else {
                                       TUtils.toast(superEntity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e("throwable------" + throwable.getMessage());
                            }
                        });
    }

    private void thirdLogin(ThirdLoginBean tlb) {
        // Renames the bean's fields to the server's request keys: username to nickname, icon to
        // photo, platform to third. It also adds siteid "1" and this device's UUID.
        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService()
                .thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {

                        LogUtils.e("login_success" + userEntity.data.getStatus());
                        // On "200" it shows a toast, opens the bind-mobile screen with the
                        // returned bindid, stores the returned user in spu, and finally redraws
                        // the header from that stored user. Any other code shows the server's
                        // message.
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            PageCtrl.start2BindMobileActivity(userEntity.data.getBindid(), activity);
                            spu.setUser(userEntity.data);
                            setLogin();
                        } else {
                            TUtils.toast(userEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport failure is logged and reported with the same login-failed
                        // toast used for message 889.
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("登录失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initData, so it no longer receives broadcasts after
        // this activity is destroyed.
        activity.unregisterReceiver(br);
    }

    /**
     * Declared as an inner class so it can call setLogin and setQuit on this activity. The filter
     * passes only the three actions below, so getAction returns one of them.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_USER))//登录
            {
                setLogin();
            } else if (action.equals(ACTION_QUIT))//退出登录
            {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                // Resets the header exactly as ACTION_QUIT does, then posts a runnable 500 ms
                // later on a new Handler bound to the receiver's thread; that runnable only writes
                // a log line.
                setQuit();
                LogUtils.i("setquitlogin");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }
                }, 500);
            }
        }
    }
}
