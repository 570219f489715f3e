/*
 * Runs the launch screen. It reads a stored welcome duration and a stored JSON list of ad images,
 * and starts an init service. Depending on first-run and agreement flags, it then shows an
 * agreement dialog, a permission dialog, or a paged ad carousel with a skip countdown. One Timer
 * drives two tasks that post message 100 (countdown label) and message 200 (next page) to one
 * Handler, and either can end in goMain. The boolean flag is the shared gate: dialogs, permission
 * denial and ad taps clear it so timer ticks stop leaving, a full permission grant sets it, and
 * returning from system settings re-runs the permission check in onResume.
 */
package com.belvaren.yangqu.module;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.HtmlActivity;
import com.belvaren.yangqu.model.welcome.ImageBean;
import com.belvaren.yangqu.model.welcome.ImageEntity;
import com.belvaren.yangqu.module.dialog.XieyiDialog;
import com.belvaren.yangqu.module.news.dialog.PermisionDialog;
import com.belvaren.yangqu.services.InitService;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.FjsonUtil;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.tablemanager.Connector;

import rx.functions.Action1;

public class WelcomeActivity extends Activity {

    @BindView(R.id.adflash_img_ad)
    ImageView adflashImgAd;
    /**
     * Built by setImageViewAnimation; onDestroy only clears its listeners.
     */
    private AnimatorSet animSetFadeout;
    private AnimatorSet animSetFadein;
    private String obj;
    private String imgStr;
    /**
     * True only while the guide pager set up in initBanner is on its last page; the enter button
     * acts only then.
     */
    private boolean isSkip;
    protected SPUtil spu;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.tv_welcome_skip)
    TextView tv_welcome_skip;

    @BindView(R.id.btn_guide_enter)
    Button btn_guide_enter;

    /**
     * Total welcome duration in milliseconds from preferences. It stays 0 when nothing usable is
     * stored, and getWelcomePic divides it among the images.
     */
    private int time;
    /**
     * The page-advance task, kept so stopScroll can cancel it without stopping the countdown task
     * that shares the same Timer.
     */
    private TimerTask timerTask;

    /**
     * Milliseconds each ad page stays up, which is also the period of the page task. Because it is
     * static, a value computed by one instance carries over to the next.
     */
    private static int DISPLAY_TIME = 2000;


    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Created only on the ad-image paths. It stays null otherwise, which checkPermissions1 uses to
     * decide whether to leave at once after a grant.
     */
    Timer timer;
    /**
     * Ad images parsed from the stored welcome JSON; null when parseObject returns null.
     */
    private List<ImageBean> imageBeanList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_welcome);

        ButterKnife.bind(this);

        spu = SPUtil.getInstance();

        String duration = spu.getWelcomeTime();
        LogUtils.i("duration-->" + duration);
        // An empty or non-digit value keeps the defaults of a 3-second countdown and time 0.
        if (!TextUtils.isEmpty(duration)) {
            if (TextUtils.isDigitsOnly(duration)) {
                try {
                    // The stored duration is in milliseconds. For "5000", secondsLeft becomes 5
                    // countdown seconds and time becomes 5000. isDigitsOnly rejects signs and
                    // spaces, and a value too large for int throws and is swallowed, so secondsLeft
                    // stays 3 and time stays 0.
                    secondsLeft = Integer.parseInt(duration) / 1000;
                    time = Integer.parseInt(duration);
                } catch (Exception e) {

                }

            }
        }
        LogUtils.i("ttttt->" + secondsLeft);

        // The intent is the plain launcher MAIN intent, but an existing task already holds
        // activities under this one. This screen would then be a duplicate, so it closes instead
        // of running startup again.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;//finish()之后该活动会继续执行后面的代码，加return避免继续执行
                }
            }
        }
        LogUtils.i("git 测试");

        ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // Asks InitService to run its "initServer" action on every start; the activity does not
        // wait for it.
        Intent intent = new Intent(this, InitService.class);
        intent.setAction("initServer");
        startService(intent);

        // Makes LitePal open its database, and create it if needed, during startup.
        Connector.getDatabase();

        imgStr = spu.getWelcome();

        // A rooted device only gets a toast; startup continues.
        if (DeviceUtils.isRoot()) {
            TUtils.toast("首邑通检测到手机已经root");
        }

        // If parseObject returns null, imageBeanList stays null and the later no-image branches
        // are taken.
        ImageEntity entity = FjsonUtil.parseObject(spu.getWelcome(), ImageEntity.class);
        if (entity != null) {
            imageBeanList = entity.data;
        }
        //首次启动时显示协议或权限对话框，否则显示轮播图并获取权限
        if (spu.getIsFirst()) {
            if (!spu.getHasAgreed()) {
                showXieyiDialog();
            } else {
                showPermissionDialog();
            }

        } else {
            // After the first run, agreement is still required. Once it is given, ad images start
            // the carousel and countdown before the permission request is made.
            if (!spu.getHasAgreed()) {
                showXieyiDialog();
            } else {
                // Both branches request permissions; without images, leaving happens only in the
                // grant callback.
                if (imageBeanList != null && imageBeanList.size() > 0) {
                    timer = new Timer();
                    getWelcomePic();
                    sendTimer();
                    checkPermissions1();
                } else {
                    checkPermissions1();
                }
            }


        }


    }



    private void showPermissionDialog() {
        // Clears flag so no timer tick leaves while the dialog is open. Cancel closes the screen
        // and keeps the first-run mark, so the dialog returns on the next launch; next starts the
        // system permission request.
        flag = false;
        PermisionDialog permisionDialog = new PermisionDialog(WelcomeActivity.this, R.style.ChangeCitydialog);
        permisionDialog.show();
        permisionDialog.setOnClickKnowListener(new PermisionDialog.OnClickKnowListener() {
            @Override
            public void onCancelClick() {
                finish();
                spu.setIsFirst(true);

            }

            @Override
            public void onNextClick() {
                checkPermissions1();
            }
        });
    }


    private boolean flag = true;

    private boolean toSettings;


    /**
     * Single exit to the main screen for both timer tasks and the permission callback. It does
     * nothing while flag is false. The countdown task calls it directly from the timer thread.
     */
    public void goMain() {
        if (flag) {
            PageCtrl.start2MainActivity(WelcomeActivity.this);
            finish();
        }
    }


    /**
     * Schedules the countdown on the shared timer with no initial delay and a one-second period,
     * so the first label update is immediate.
     */
    private void sendTimer() {
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread every second. The handler shows secondsLeft and then
                // decrements it on the main thread. Starting from 3, the label shows 3, 2, 1, 0,
                // and the tick after that calls goMain, about four seconds in.
                if (secondsLeft > -1) {
                    hanlder.sendEmptyMessage(100);
                } else {
                    goMain();
                }
            }
        };

        timer.schedule(tt, 0, 1000);
    }

    /**
     * Whole seconds left on the countdown: 3 unless a stored duration replaced it in onCreate. The
     * timer thread reads it and message 100 decrements it on the main thread.
     */
    int secondsLeft = 3;

    /**
     * Main-thread receiver for both timer tasks: message 100 updates and decrements the skip
     * countdown, and message 200 moves the ad pager forward.
     */
    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 100:
                    if (tv_welcome_skip != null) {
                        tv_welcome_skip.setVisibility(View.VISIBLE);
                        tv_welcome_skip.setText(secondsLeft + "跳过");
                        tv_welcome_skip.setAlpha(1);
                    }
                    secondsLeft--;
                    break;
                case 200:
                    LogUtils.i("start-->" + viewpager.getCurrentItem());
                    // Advances one page with smooth scrolling until the last index, then leaves.
                    // With 3 images the ticks go from page 0 to 1 and from 1 to 2, and the third
                    // tick calls goMain, so the last image also stays up for a full DISPLAY_TIME.
                    if (viewpager.getCurrentItem() < myAdapter.getCount() - 1) {
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);

                    } else {
                        goMain();
                    }

                    break;
            }

        }
    };


    /**
     * Plays a 1000 ms alpha animation on the ad image from 1.0 to 1.0, so the image stays fully
     * opaque throughout; the listener callbacks are empty.
     */
    private void setImageViewAnimation() {
        LogUtils.i("setImageViewAnimation");

        spu.getWelcomeTime();
        int dur = 1000;
        animSetFadeout = new AnimatorSet();
        ObjectAnimator oanimFadeout = ObjectAnimator.ofFloat(adflashImgAd, "alpha", 1.0f, 1.0f).setDuration(dur);
        oanimFadeout.setInterpolator(new AccelerateInterpolator());
        animSetFadeout.play(oanimFadeout);
        animSetFadeout.setDuration(dur);
        animSetFadeout.addListener(new Animator.AnimatorListener() {
            ViewPropertyAnimation.Animator animationObject = new ViewPropertyAnimation.Animator() {
                @Override
                public void animate(View view) {
                }
            };

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        //开启动画
        animSetFadeout.start();
    }

    /**
     * On a grant it only runs the hold animation on the ad image.
     */
    @PermissionYes(REQUEST_CODE_PERMISSION_MULTI)
    private void getMultiYes(@NonNull List<String> grantedPermissions) {
        setImageViewAnimation();
    }

    /**
     * AndPermission calls this with the denied list for request code
     * REQUEST_CODE_PERMISSION_MULTI. Only when some permission is denied for good does it open the
     * library's settings dialog with REQUEST_CODE_SETTING; an ordinary denial does nothing here.
     */
    @PermissionNo(REQUEST_CODE_PERMISSION_MULTI)
    private void getMultiNo(@NonNull List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 打开权限设置页
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    }

    /**
     * Requests all of PERMISSIONS through RxPermissions, which emits one Boolean that is true only
     * when every permission is granted.
     */
    private void checkPermissions1() {
        RxPermissions instance = RxPermissions.getInstance(WelcomeActivity.this.getApplicationContext());
        //获取权限
        instance.request(PERMISSIONS).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {


                LogUtils.i("granted-->" + granted);

                if (!granted) {
                    // Denial clears flag so pending timer ticks cannot leave while the dialog
                    // shows. Cancel closes the screen; settings sets toSettings so onResume asks
                    // again on return.
                    flag = false;
                    new AlertDialog.Builder(WelcomeActivity.this).setTitle("您拒绝了我们必要的一些权限，请在权限中授权！").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            toSettings = true;
                            getAppDetailSettingIntent(WelcomeActivity.this);
                        }
                    }).show();
                } else {
                    // A full grant reopens the gate and clears the first-run mark, so later
                    // launches skip the permission dialog.
                    flag = true;
                    spu.setIsFirst(false);
                    // Leaves directly when there are no images or no timer was started. Otherwise
                    // the countdown or the page timer leaves once flag is true.
                    if (imageBeanList == null || imageBeanList.size() == 0 || timer == null) {
                        goMain();
                    }
                }
            }
        });
    }

    /**
     * Puts four static guide pages, inflated from the fragment_image layouts, into the pager and
     * clears the first-run mark. Reaching index 3 shows the enter button, which is not hidden
     * again when swiping back; isSkip is reset there, so a tap then does nothing.
     */
    private void initBanner() {

        spu.setIsFirst(false);
        List<View> imgList = new ArrayList<>();

        View view = LayoutInflater.from(this).inflate(R.layout.fragment_image, null);

        imgList.add(view);
        View view1 = LayoutInflater.from(this).inflate(R.layout.fragment_image1, null);
        imgList.add(view1);
        View view2 = LayoutInflater.from(this).inflate(R.layout.fragment_image2, null);
        imgList.add(view2);
        View view3 = LayoutInflater.from(this).inflate(R.layout.fragment_image3, null);
        imgList.add(view3);
        ImageVpAdapter vpAdapter = new ImageVpAdapter(imgList);
        viewpager.setAdapter(vpAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                viewpager.setCurrentItem(i);
                if (i == 3) {
                    isSkip = true;
                    LogUtils.e("isskip--" + isSkip);
                    btn_guide_enter.setVisibility(View.VISIBLE);
                } else {
                    isSkip = false;
                    LogUtils.e("isskip--" + isSkip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Adapter for the ad pager; setData sets it, and message 200 reads its count to find the last
     * page.
     */
    private MyAdapter myAdapter;
    private ArrayList<ImageBean> list = new ArrayList<>();


    private void getAppDetailSettingIntent(Context context) {
        // Tries to open a screen where the user can grant permissions. It first tries the launch
        // intents of two fixed package names, then falls back to the system app details page for
        // this package. API 9 and up use APPLICATION_DETAILS_SETTINGS with a package URI; older
        // versions target the installed-app details activity by class name.
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (appIntent != null) {
            context.startActivity(appIntent);
        } else {

            appIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if (appIntent != null) {
                context.startActivity(appIntent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(WelcomeActivity.this);
        // Set when the user chose settings after a denial. It is cleared before the re-check, so
        // each return from settings asks only once.
        if (toSettings) {
            toSettings = false;
            checkPermissions1();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(WelcomeActivity.this);
    }


    @Override
    public void onDestroy() {

        if (animSetFadeout != null)
            animSetFadeout.removeAllListeners();
        if (animSetFadein != null)
            animSetFadein.removeAllListeners();
        // Cancelling the Timer stops both the countdown and the page task, since they share it.
        if (timer != null) timer.cancel();
        hanlder.removeCallbacks(null);

        super.onDestroy();
    }

    /**
     * 显示轮播图
     */
    private void getWelcomePic() {
        viewpager.setVisibility(View.VISIBLE);
        // Splits the total duration evenly across the images: time 5000 with 2 images gives 2500
        // ms per page. Integer division gives 0 when time is smaller than the image count or no
        // duration was stored.
        DISPLAY_TIME = time / imageBeanList.size();
        setData();
    }

    private void setData() {
        myAdapter = new MyAdapter();
        viewpager.setAdapter(myAdapter);
        LogUtils.i("time-->" + DISPLAY_TIME);
        startScroll();
    }


    public void startScroll() {
        LogUtils.i("start-->" + DISPLAY_TIME);
        // A zero interval falls back to 2000 ms; Timer.schedule also rejects a period of 0.
        if (DISPLAY_TIME == 0) {
            DISPLAY_TIME = 2000;
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                hanlder.sendEmptyMessage(200);
            }
        };
        // The first page change comes after one interval, then one per interval, on the same timer
        // as the countdown.
        timer.schedule(timerTask, DISPLAY_TIME, DISPLAY_TIME);
    }

    public void stopScroll() {
        // Cancels only the page task; the countdown keeps running on the timer.
        timerTask.cancel();
        timerTask = null;
    }


    /**
     * Pages over imageBeanList, building a fresh ImageView for each position and removing it when
     * the pager discards that position.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv = new ImageView(WelcomeActivity.this);
            // Glide loads the image URL asynchronously into the new view, and FIT_XY stretches it
            // to fill the page.
            Glide.with(WelcomeActivity.this).load(imageBeanList.get(position).getImgurl()).into(iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an image that has a link clears flag, so later timer ticks no longer
                    // leave, and opens the link in HtmlActivity under the "url" extra. Images
                    // without a link ignore taps.
                    if (!StringUtils.isEmpty(imageBeanList.get(position).getLink())) {
                        flag = false;
                        Intent intent = new Intent();
                        intent.putExtra("url", imageBeanList.get(position).getLink());
                        intent.setClass(WelcomeActivity.this, HtmlActivity.class);
                        startActivity(intent);
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    @OnClick({R.id.tv_welcome_skip, R.id.btn_guide_enter})
    public void onViewClicked(View view) {
        // The skip label leaves at once whatever flag holds; the guide enter button leaves only
        // while the last guide page is selected.
        switch (view.getId()) {
            case R.id.tv_welcome_skip:

                PageCtrl.start2MainActivity(WelcomeActivity.this);

                finish();
                break;
            case R.id.btn_guide_enter:
                if (isSkip) {
                    PageCtrl.start2MainActivity(WelcomeActivity.this);
                    finish();
                }
                break;
        }
    }

    /**
     * Serves a fixed list of prebuilt views, adding and removing the same instances, so a page
     * re-added after removal is the same view object.
     */
    private class ImageVpAdapter extends PagerAdapter {
        private List<View> mViewList;

        public ImageVpAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }


        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }

    /**
     * RequestCode.
     */
    private static final int REQUEST_CODE_PERMISSION_MULTI = 100;

    /**
     * 多个权限申请。
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * 显示用户协议对话框
     */
    private void showXieyiDialog() {
        // Clears flag while the agreement dialog is open. Cancel closes the screen and keeps the
        // first-run mark. Agreeing leads to the permission dialog on the first run, and on later
        // runs to the carousel and permission request, as onCreate does.
        flag = false;
        XieyiDialog xieyiDialog = new XieyiDialog(WelcomeActivity.this, R.style.ChangeCitydialog);
        xieyiDialog.show();
        xieyiDialog.setOnClickKnowListener(new XieyiDialog.OnClickKnowListener() {
            @Override
            public void onCancelClick() {
                finish();
                spu.setIsFirst(true);

            }

            @Override
            public void onNextClick() {
                // Agreement is saved before branching, so this dialog is not shown again on later
                // launches.
                spu.setHasAgreed(true);
                if (spu.getIsFirst()) {
                    showPermissionDialog();
                } else {
                    if (imageBeanList != null && imageBeanList.size() > 0) {
                        timer = new Timer();
                        getWelcomePic();
                        sendTimer();
                        checkPermissions1();
                    } else {
                        checkPermissions1();
                    }

                }
            }
        });
    }
}
