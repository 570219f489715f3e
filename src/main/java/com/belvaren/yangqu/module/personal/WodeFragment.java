/*
 * Drives the personal-center screen: it shows the signed-in user's avatar, name and daily sign-in
 * state, and routes each menu tap to another activity or to login. Login state is read from the
 * shared `spu` store on every use rather than cached, so each branch works from the latest stored
 * user. A broadcast receiver registered in onActivityCreated and removed in onDestroy switches the
 * header between logged-in and logged-out looks. Sign-in status, sign-in and third-party login go
 * through RxJava network calls that run on an io thread and update views on the main thread. The
 * push and night-mode toggles write their state back to `spu` so it survives restarts.
 */
package com.belvaren.yangqu.module.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.event.DayNightEvent;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.model.usercenter.IsSignEntity;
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
import com.belvaren.yangqu.services.ClearCacheService;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.GlideCatchUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WodeFragment extends BaseFragment {

    /**
     * ButterKnife fills these view fields in onCreateView; they are usable only between that bind
     * and the unbind in onDestroyView.
     */
    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;
    @BindView(R.id.photo_usercenter_main)
    ImageView photo_usercenter_main;
    @BindView(R.id.name_1_usercenter_main)
    TextView name_1_usercenter_main;
    @BindView(R.id.qiandao_user_main)
    TextView qiandao_user_main;
    @BindView(R.id.dingyue_usercenter_main)
    RelativeLayout dingyue_usercenter_main;
    @BindView(R.id.jifen_shop_activity)
    RelativeLayout jifen_shop_activity;
    @BindView(R.id.my_goods_activity)
    RelativeLayout my_goods_activity;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;
    @BindView(R.id.jifen_tv)
    TextView jifentv;
    @BindView(R.id.togglebtn)
    ToggleButton togglebtn;
    /**
     * Broadcast actions handled by LoginQuitBR: USER redraws the logged-in header, while QUIT and
     * QUIT_LOGIN both reset it to the logged-out look.
     */
    public static final String ACTION_USER = "com.belvaren.cms.user";
    public static final String ACTION_QUIT = "com.belvaren.cms.quit";
    public static final String ACTION_QUIT_LOGIN = "com.belvaren.cms.quit.login";
    Unbinder unbinder;
    /**
     * Only the camera permission is requested, and only before opening the QR scanner.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Request code passed to startActivityForResult when launching CaptureActivity, so the scan
     * result comes back tagged with 100.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Builder for the confirm dialog; deleteCache replaces it on each call, so only the latest
     * dialog is held.
     */
    private AlertDialog.Builder mDeleteDialog;

    /**
     * Current night-mode flag; true means night. It is seeded from spu in onActivityCreated and
     * flipped by the eye-care toggle.
     */
    private boolean isDayOrNight;


    @Override
    public int setMyContentView() {
        return R.layout.fragment_usercenter_main;
    }

    /**
     * Handler() with no Looper argument binds to the Looper of the thread that builds the
     * fragment. Messages are dispatched by `what`: 888 carries a ShareSDK Platform whose stored
     * profile becomes a third-party login request, 111 is the delayed cache-cleared notice posted
     * by deleteCache, and the other codes only show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 888:
                    // msg.obj must be a Platform for this code, or the cast throws
                    // ClassCastException.
                    Platform plat = (Platform) msg.obj;
                    PlatformDb platDB = plat.getDb();
                    String gender = platDB.getUserGender();
                    String usericon = platDB.getUserIcon();
                    String userid = platDB.getUserId();
                    String username = platDB.getUserName();
                    String userplatform = platDB.getPlatformNname();
                    LogUtils.i("gender:" + gender + " usericon:" + usericon + " userid:" + userid + " username:" + username + " userplatform:" + userplatform);
                    // The bean copies the platform's id, gender, name, icon and platform name;
                    // thirdLogin then sends them as request fields.
                    ThirdLoginBean tlb = new ThirdLoginBean(userid, gender, username, usericon, userplatform);
                    thirdLogin(tlb);
                    break;
                case 889:
                    TUtils.toast("登录失败");
                    break;
                case 890:
                    TUtils.toast("登录取消");
                case 100:
                    Platform obj = (Platform) msg.obj;
                    break;
                case 445:
                    TUtils.toast("验证码获取成功");
                    break;
                case 446:
                    TUtils.toast("验证码获取失败");
                    break;
                case 555:
                    TUtils.toast("验证码错误");
                    break;
                case 111:
                    deleteSuccess();
                    break;
            }
        }
    };

    /**
     * Runs about 2 s after the user confirms clearing, so the activity may have finished by then;
     * the isFinishing check avoids showing a dialog on a dead window.
     */
    private void deleteSuccess() {
        if (!activity.isFinishing()) {
            AlertDialog.Builder dilaog = new AlertDialog.Builder(activity);
            dilaog.setMessage("清理成功");
            dilaog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dilaog.show();
            // Logs the Glide cache size after clearing, for checking that the service emptied it.
            LogUtils.e(GlideCatchUtil.getInstance().getCacheSize() + "0000000");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered on the host activity here and unregistered in onDestroy;
        // these two calls must stay paired, or the receiver leaks or the unregister throws.
        br = new LoginQuitBR();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUIT);
        filter.addAction(ACTION_USER);
        filter.addAction(ACTION_QUIT_LOGIN);
        activity.registerReceiver(br, filter);

        isDayOrNight = spu.getIsNight();// 根据上次退出时的设置，判断当前是否为夜间模式


        // Dark status-bar icons are set here, after the view exists, on the immersion bar supplied
        // by the base class.
        mImmersionBar.statusBarDarkFont(true).init();


        // The toggle is set before any click can happen, so this call only sets the visual state
        // and does not change the mode.
        toggleButton_huyan.setChecked(isDayOrNight);// 根据上次退出时的设置，给护眼开关赋值


        // A stored user means a session is still active, so the header is drawn in its logged-in
        // form at once instead of waiting for an ACTION_USER broadcast.
        if (spu.getUser() != null) {
            setLogin();
        }
    }

    public static WodeFragment newInstance() {
        WodeFragment userCenterFragment = new WodeFragment();
        return userCenterFragment;
    }

    @Override
    public void initView() {
        // The push switch is off only when a value is stored and differs from "1". For example,
        // null gives on, "1" gives on, and "0" gives off. It is set before the listener is
        // attached, so startup does not call stopPush or resumePush.
        if (spu.getpush() != null && !spu.getpush().equals("1")) {
            togglebtn.setChecked(false);
        } else {
            togglebtn.setChecked(true);
        }

        togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calling setChecked with the state the button already has does not fire the
                // listener again, so these calls cause no loop. Each change stores "0" or "1" and
                // stops or resumes JPush for the whole app.
                if (isChecked == false) {
                    togglebtn.setChecked(false);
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


    @Override
    public void initData() {
    }

    /**
     * Sign-in needs a user; without one the tap opens login instead of calling the server.
     */
    @OnClick(R.id.qiandao_user_main)
    public void QianDao(View view) {
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        } else {
            QianDao();
        }
    }


    /**
     * Both the in-page settings row and the top-right icon open the same system settings screen.
     */
    @OnClick({R.id.set_my, R.id.topright_setiv})
    public void Set(View view) {
        switch (view.getId()) {
            case R.id.set_my:
                PageCtrl.start2SystemSetActivity(activity);
                break;
            case R.id.topright_setiv:
                PageCtrl.start2SystemSetActivity(activity);
                break;
        }
    }

    /**
     * One handler for most menu rows. Each case either fills mIntent and sets flag, or does its
     * own work. Only when flag is true is the shared start-plus-animation step at the end run.
     */
    @OnClick({R.id.yaoqing_usercenter_main, R.id.history_usercenter_main, R.id.collection_usercenter_main,
            R.id.saoyisao_usercenter_main, R.id.message_usercenter_main, R.id.invite_usercenter_main,
            R.id.clear_cache, R.id.fankui_set_activity, R.id.about_set_activity, R.id.my_goods_activity,
            R.id.jifen_shop_activity, R.id.login_usercenter_main, R.id.user_center_detail, R.id.photo_usercenter_main,
            R.id.dingyue_usercenter_main, R.id.rl_jifen_id, R.id.rl_active_id, R.id.name_1_usercenter_main, R.id.rl_baoliao_id,
            R.id.rl_huati_id, R.id.togglebutton_huyan
    })
    public void Click(View view) {
        // Stays false for cases that navigate nowhere, such as night mode, scanning and cache
        // clearing, so an empty Intent is never started.
        boolean flag = false;
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.user_center_detail:
            case R.id.name_1_usercenter_main:
            case R.id.photo_usercenter_main:
            // Avatar, name, header and login row all open login when logged out, and account
            // settings otherwise.
            case R.id.login_usercenter_main: {// 用户登录
                flag = true;
                if (spu.getUser() == null) {
                    mIntent.setClass(activity, LoginActivity.class);
                } else {
                    mIntent.setClass(activity, AccountSetActivity.class);
                }
                break;
            }
            // Unlike most rows, level and Q&A return early with a toast when logged out, without
            // opening login.
            case R.id.rl_jifen_id: // 积分等级
                if (spu.getUser() != null) {
                    flag = true;
                    // LevelActivity gets the current uid as the "uid" extra.
                    mIntent.putExtra("uid", spu.getUser().getUid());
                    mIntent.setClass(activity, LevelActivity.class);
                } else {
                    TUtils.toast("请登录");
                    return;
                }
                break;

            case R.id.rl_huati_id:
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, WenDaWodeActivity.class);
                } else {
                    TUtils.toast("请登录");
                    return;
                }
                break;

            case R.id.message_usercenter_main: // 我的评论
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyCommActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.rl_baoliao_id:
                flag = true;
                if (spu.getUser() != null) {
                    mIntent.setClass(activity, BaoliaoActivity.class);
                } else {
                    mIntent.setClass(activity, LoginActivity.class);
                }
                break;


            case R.id.about_set_activity:// 关于
                flag = true;
                mIntent.setClass(activity, AboutActivity.class);
                break;
            //夜间模式切换
            case R.id.togglebutton_huyan:
                // The tap flips isDayOrNight and sets the toggle to match it, so the field and the
                // widget agree before setIsNight persists and broadcasts the new mode.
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

            case R.id.dingyue_usercenter_main: // 消息订阅
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MessageActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.fankui_set_activity://吐槽反馈
                flag = true;
                mIntent.setClass(activity, UserSuggestActivity.class);
                break;
            case R.id.jifen_shop_activity: // 积分商城
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, JifenShopActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.my_goods_activity: // 我的物品
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyGoodsActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.rl_active_id: // 活动
                flag = true;
                mIntent.setClass(activity, HuodongActivity.class);
                break;
            case R.id.collection_usercenter_main: // 收藏
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, CollectionActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            case R.id.history_usercenter_main: // 历史记录
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, HistoryActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;
            // The scanner opens only after the camera permission is granted asynchronously, so no
            // Intent is built here.
            case R.id.saoyisao_usercenter_main: //扫一扫
                checkPermission();
                break;
            case R.id.invite_usercenter_main: // 分享赚积分
                if (spu.getUser() != null) {
                    flag = true;
                    mIntent.setClass(activity, MyShareActivity.class);
                } else {
                    flag = true;
                    mIntent.setClass(activity, LoginActivity.class);
                    TUtils.toast("请先登录");
                }
                break;

            case R.id.clear_cache: // 清除缓存
                // Cache clearing asks for confirmation through its own dialog and never starts
                // mIntent.
                flag = false;
                deleteCache();
                break;
        }
        // startActivity and the transition animation run together so every navigation from this
        // menu looks the same.
        if (flag) {
            startActivity(mIntent);
            AAnim.ActivityStartAnimation(activity);
        }

    }

    /**
     * Cookies in both the system and the X5 cookie stores, the two WebView databases and the X5
     * WebView cache are cleared as soon as this runs. The dialog then decides only whether
     * ClearCacheService is started.
     */
    private void deleteCache() {
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
        com.tencent.smtt.sdk.CookieManager x5cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        x5cookieManager.removeAllCookie();

        App.getInstance().deleteDatabase("webview.db");
        App.getInstance().deleteDatabase("webviewCache.db");

        WebView x5WebView = new WebView(App.getInstance());
        x5WebView.clearCache(true);

        x5WebView = new WebView(App.getInstance());
        x5WebView.clearCache(true);

        mDeleteDialog = new AlertDialog.Builder(activity);

        // Here the positive button is labelled cancel and only dismisses, while the negative
        // button confirms.
        mDeleteDialog.setTitle("确定清除缓存信息")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The service runs in the background, and the success dialog is posted 2000 ms
                // later through message 111 rather than when the service finishes.
                activity.startService(new Intent(activity, ClearCacheService.class));
                handler.sendEmptyMessageDelayed(111, 2000);
            }
        }).show();

    }


    /**
     * RxPermissions emits one Boolean for the requested permission; on false the user is told the
     * camera permission is missing, and on true the scanner starts for result with REQUEST_CODE.
     */
    private void checkPermission() {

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
     * The order is persist, then change window brightness, then post a DayNightEvent. EventBus
     * subscribers restyle the rest of the app from the event's flag, so the stored value is
     * already updated when they react.
     */
    private void setIsNight() {
        spu.setIsNight(isDayOrNight);//改变本地的夜间模式状态
        spu.changeAppBrightness(activity, isDayOrNight);//改变窗口亮度

        DayNightEvent event = new DayNightEvent();
        event.setmFlagSelectNight(isDayOrNight);
        EventBus.getDefault().post(event);//发送Eventbus，切换整体app样式
    }


    /**
     * The sign-in state is fetched again each time the page returns to the foreground, but only
     * when logged in; a logged-out header keeps the look set by setQuit.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (spu.getUser() != null) {
            isQianDao();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout from setMyContentView, so ButterKnife can bind only
        // after super returns a root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so later code must not touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    /**
     * Held as a field so onDestroy can unregister the same instance registered in
     * onActivityCreated.
     */
    LoginQuitBR br;

    /**
     * Resets the header to its logged-out form: sign-in button in the primary colour on a white
     * background, default avatar and the login/register prompt.
     */
    private void setQuit() {
        qiandao_user_main.setText("签到 >>");
        qiandao_user_main.setTextColor(getResources().getColor(R.color.colorPrimary));
        qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.bg_25_corner_white));

        photo_usercenter_main.setImageResource(R.drawable.my);
        name_1_usercenter_main.setText("登录/注册");
    }

    /**
     * Reads spu.getUser() directly, so it must be called only after a user is stored, or
     * getAvatar_path throws. Glide shows the default avatar while loading and if loading fails.
     * The nickname is passed through TextUtils.getLengthText with a limit of 9 before it is
     * wrapped in the greeting.
     */
    private void setLogin() {
        Glide.with(getActivity()).load(spu.getUser().getAvatar_path()).dontAnimate()
                .placeholder(R.drawable.my).error(R
                .drawable.my).into(photo_usercenter_main);
        name_1_usercenter_main.setText("欢迎您，" + TextUtils.getLengthText
                (spu.getUser().getNickname(), 9) + "！");

    }

    /**
     * Posts uid and a fixed siteid of "1". A "200" code switches the button to its signed-in
     * style, any other code shows the server message, and network errors are only logged.
     */
    private void QianDao() {

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            map.put("siteid", "1");

            Factory.provideHttpService().UserSign(ParamUtils.getRequestParam(map))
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
                            if ("200".equals(superEntity.code)) {
                                qiandao_user_main.setText("已签到");
                                qiandao_user_main.setTextColor(Color.WHITE);
                                qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.bg_25_corner_white_slide));
                            } else {
                                TUtils.toast(superEntity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.e("throwable------" + throwable.getMessage());
                        }
                    });
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    /**
     * Asks the server whether today's sign-in is done. siteid is always sent, and uid is added
     * only when a user is stored. With a "200" code, issign "1" gives the signed style and any
     * other value restores the unsigned style, so the button tracks the server on each resume.
     */
    private void isQianDao() {

        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");

        Factory.provideHttpService().isSign(ParamUtils.getRequestParam(map))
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
                            // data is read only after a "200" code, so a failure response without
                            // data does not reach it.
                            if ("1".equals(superEntity.data.getIssign())) {
                                qiandao_user_main.setText("已签到");
                                qiandao_user_main.setTextColor(Color.WHITE);
                                qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.bg_25_corner_white_slide));
                            } else {
                                qiandao_user_main.setText("签到 >>");
                                qiandao_user_main.setTextColor(getResources().getColor(R.color.colorPrimary));
                                qiandao_user_main.setBackground(getResources().getDrawable(R.drawable.bg_25_corner_white));
                            }
                        } else {
                            TUtils.toast(superEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the platform profile with siteid "1". Only "200" responses pass the filter, so any
     * other code ends silently, and transport errors show a login-failed toast.
     */
    private void thirdLogin(ThirdLoginBean tlb) {

        Map<String, String> map = new HashMap<>();
        map.put("userid", tlb.getUserid());
        map.put("gender", tlb.getGender());
        map.put("nickname", tlb.getNickname());
        map.put("photo", tlb.getPhoto());
        map.put("third", tlb.getThird());
        map.put("siteid", "1");

        Factory.provideHttpService().thirdLogin(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserEntity, Boolean>() {
                    @Override
                    public Boolean call(UserEntity userEntity) {
                        LogUtils.e("code" + userEntity.code);
                        return "200".equals(userEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        LogUtils.e("login_success" + userEntity.data.getStatus());
                        if ("200".equals(userEntity.code)) {
                            TUtils.toast("登录成功");
                            // Mobile binding opens with the server's bindid. The user is stored
                            // before setLogin runs, because setLogin reads the stored user to draw
                            // the header.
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
                        LogUtils.e("throwable------" + throwable.getMessage());
                        TUtils.toast("登录失败");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver in onActivityCreated, so the receiver lives for the
        // fragment's whole life rather than only its view.
        activity.unregisterReceiver(br);
    }

    /**
     * Inner class, so each instance keeps a reference to this fragment and updates its header
     * views straight from the broadcast.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is compared against the three constants in turn. An action that matches
            // none does nothing.
            if (action.equals(ACTION_USER)) {
                setLogin();
            } else if (action.equals(ACTION_QUIT)) {
                setQuit();
                LogUtils.i("setquit");
            } else if (action.equals(ACTION_QUIT_LOGIN)) {
                setQuit();
                LogUtils.i("setquitlogin");
                // After the reset, a Runnable is posted on a new Handler to run 500 ms later, and
                // it only writes a log line.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        LogUtils.i("r_login_layout.callOnClick()");
                    }

                }, 500);
            }
        }
    }
}
