/*
 * Hosts the app's five-tab bottom navigation: onCreate sets up the status bar, crash reporting,
 * speech SDK, toolbar buttons and push tags, initData builds the tab fragments, and doclick
 * switches between them. Tab positions 0 to 4 follow the order of the fragments list, and index
 * records the one shown. Only the first fragment is added up front; the rest are added the first
 * time their tab is tapped and afterwards only shown or hidden. The back key pops the fragment
 * back stack or asks for a second press within two seconds to exit. Touch events are passed to
 * registered listeners, and a scan result from another activity opens a page or shows a failure
 * toast.
 */
package com.belvaren.yangqu.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.app.ToolBarActivity_canback;
import com.belvaren.yangqu.module.news.ZixunFragment;
import com.belvaren.yangqu.module.personal.WodeFragment;
import com.belvaren.yangqu.module.service.BanshiServiceH5Fragment;
import com.belvaren.yangqu.module.service.ZhiHuiCityFragment;
import com.belvaren.yangqu.module.shipin.ShipinFragment;
import com.belvaren.yangqu.module.shipin.StopPlayEvent;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.Bugly;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends ToolBarActivity_canback {


    /**
     * Position in fragments of the tab currently shown; starts at 0 so the first fragment is the
     * default, and doclick overwrites it on each valid tab tap.
     */
    private int index = 0;
    /**
     * Loaded once in onCreate and shared by every tab icon; animateView restarts it on whichever
     * icon was tapped.
     */
    Animation animation;
    @BindView(R.id.bottom_newsiv)
    ImageView bottom_newsiv;
    @BindView(R.id.bottom_zkhiv)
    ImageView bottom_zkhiv;
    @BindView(R.id.bottom_bigiv)
    ImageView bottom_bigiv;
    @BindView(R.id.bottom_videoiv)
    ImageView bottom_videoiv;
    @BindView(R.id.bottom_xrmiv)
    ImageView bottom_xrmiv;
    @BindView(R.id.bottom_newsll)
    LinearLayout bottom_newsll;
    @BindView(R.id.bottom_bianminll)
    LinearLayout bottom_bianminll;
    @BindView(R.id.bottom_videoll)
    LinearLayout bottom_videoll;
    @BindView(R.id.bottom_myll)
    LinearLayout bottom_myll;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.title_toolbar1)
    TextView title_toolbar1;
    @BindView(R.id.search_tool_bar)
    ImageView search_tool_bar;
    @BindView(R.id.set_tool_bar)
    ImageView set_tool_bar;
    @BindView(R.id.top_view)
    AppBarLayout top_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;

    @BindView(R.id.jifen_tv)
    TextView jifentv;

    /**
     * List order fixes the tab positions: 0 shouye, 1 video, 2 bigcenter, 3 fuwu, 4 wode, matching
     * getTag and the positions set in doclick.
     */
    private List<Fragment> fragments;
    ZixunFragment shouyeFragment;
    ShipinFragment videoFragment;
    BanshiServiceH5Fragment bigcenterfragment;
    ZhiHuiCityFragment fuwuFragment;
    WodeFragment wodeFragment;

    public static final String SHOW = "SHOW.IMAGEVIEW";
    public static final String UNSHOW = "UNSHOW.IMAGEVIEW";


    /**
     * Static, so the font is loaded from assets at most once per process and reused by later
     * instances of this activity.
     */
    public static Typeface typeface;


    /**
     * Tag set handed to JPush; it holds only the logged-in user's uid.
     */
    private Set<String> strings;

    /**
     * Callback for touch events seen at the activity level; dispatchTouchEvent ignores the boolean
     * it returns, so a listener cannot consume an event.
     */
    public static interface MyOnTouchListener {
        public boolean onTouch(MotionEvent ev);
    }

    /**
     * Listeners called in registration order for every touch event before normal dispatch; entries
     * stay until unregistered, so each registrant is responsible for removing itself.
     */
    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);//可以放在自己封装的 Activity 中
    private SPUtil spUtil;


    /**
     * super is not called, so neither view state nor fragment state is written to outState, and
     * nothing from this instance is available in savedInstanceState when the activity is
     * recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("git branch test");
        super.onCreate(savedInstanceState);
        // Keeps the status bar icons light rather than dark, using the ImmersionBar instance from
        // the base class.
        mImmersionBar.statusBarDarkFont(false).init();
        // 获取到手机屏幕的DisplayMetrics对象
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size is read only to log it; nothing else in this class uses width or height.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        LogUtils.e("当前手机的分辨率宽" + width + "高度" + height);

        animation = AnimationUtils.loadAnimation(this,
                R.anim.bottom_animator_daxiaoda);
        // Passing the application context keeps the crash SDK from referencing this activity; the
        // third argument turns on Bugly debug mode.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //语音配置
        SpeechUtility.createUtility(MainActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
        spUtil = SPUtil.getInstance();
        title_toolbar.setVisibility(View.GONE);
        // Global flag on the App singleton marking that the main screen has started; it is set on
        // every creation of this activity.
        App.getInstance().isStartApp = true;
        toolbar.setVisibility(View.GONE);
        search_tool_bar.setVisibility(View.VISIBLE);
        search_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2SearchActivity(activity);
            }
        });
        set_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2SetActivity(activity);
            }
        });
        setBackVisiable(false);
        // Marks the news tab as selected to match index 0, the fragment that setDefaultFragment
        // adds first.
        bottom_newsll.setSelected(true);
        // Only a logged-in user gets a push tag. The tag is their uid, so pushes addressed to that
        // tag reach this device. The 1 is the sequence number JPush returns in its callback to
        // identify this request.
        if (spu.getUser() != null) {
            strings = new HashSet<String>();
            strings.add(spu.getUser().getUid());
            JPushInterface.setTags(activity, 1, strings);
        }

        // Hides the toolbar through the base class, then hides the app bar layout itself.
        setToolBarVisiable(false);
        top_view.setVisibility(View.GONE);
    }


    /**
     * Loads the bundled font once, then installs an inflater factory that lets the AppCompat
     * delegate create each view and sets the font on any TextView, including subclasses such as
     * Button and EditText. A LayoutInflater accepts only one factory, so this must run before
     * AppCompat installs its own, that is before super.onCreate, or setFactory throws
     * IllegalStateException.
     */
    private void initTypefont() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/FZSSJW.TTF");
        }
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Delegating keeps AppCompat's widget substitution, so a TextView tag still
                // becomes an AppCompatTextView; returning null lets the inflater create the view
                // itself, without the font.
                AppCompatDelegate delegate = getDelegate();
                View view = delegate.createView(parent, name, context, attrs);
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTypeface(typeface);
                }
                return view;
            }
        });
    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        // Sets up the shared video player helper that doclick stops on each tab tap.
        VideoPlayerHelper.init(this);
        hiteToolBarBack();
    }

    @Override
    public void initData() {
        createFragments();
    }

    /**
     * Creates all five fragments at once but adds only the one at index; the adding order here
     * defines the positions used by doclick and getTag.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        shouyeFragment = ZixunFragment.newInstance();
        videoFragment = ShipinFragment.newInstance();
        bigcenterfragment = BanshiServiceH5Fragment.newInstance();
        fuwuFragment = ZhiHuiCityFragment.newInstance();
        wodeFragment = WodeFragment.newInstance();
        fragments.add(shouyeFragment);
        fragments.add(videoFragment);
        fragments.add(bigcenterfragment);
        fragments.add(fuwuFragment);
        fragments.add(wodeFragment);
        setDefaultFragment(index);
    }

    /**
     * Stores the manager in the base class field fm and adds the fragment under its tag.
     * commitNowAllowingStateLoss runs the transaction immediately, so the fragment is attached
     * when this returns, and it does not throw if state was already saved.
     */
    private void setDefaultFragment(int index) {
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame_fragment, fragments.get(index),
                getTag(index));
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Maps a tab position to a fragment tag, and any value outside 0 to 4 falls back to news. Only
     * the fragment added by setDefaultFragment gets a tag, because doclick adds the others without
     * one.
     */
    private String getTag(int index) {
        String tag = "news";
        switch (index) {
            case 0:
                tag = "shouye";
                break;
            case 1:
                tag = "video";
                break;
            case 2:
                tag = "bigcenter";
                break;
            case 3:
                tag = "service";
                break;

            case 4:
                tag = "wode";
                break;
        }
        return tag;
    }

    /**
     * Handles taps on the five bottom tabs. Leaving for any tab but video posts a StopPlayEvent.
     * Then all five selection flags are cleared, the tapped one is selected, its icon animated and
     * its position chosen.
     */
    @OnClick({R.id.bottom_newsll, R.id.bottom_bigiv, R.id.bottom_bianminll,
            R.id.bottom_videoll, R.id.bottom_myll})
    public void doclick(View view) {
        if (view.getId() != R.id.bottom_videoll) {
            StopPlayEvent event = new StopPlayEvent();
            EventBus.getDefault().post(event);
        }
        // 273 is past the end of the five-item list, so an id matching no case leaves position at
        // 273, the size check below fails and no fragment switch happens.
        int position = 273;
        bottom_newsll.setSelected(false);
        bottom_bianminll.setSelected(false);
        bottom_bigiv.setSelected(false);
        bottom_myll.setSelected(false);
        bottom_videoll.setSelected(false);
        switch (view.getId()) {
            case R.id.bottom_newsll:
                title_toolbar1.setText("新闻");
                title_toolbar1.setVisibility(View.GONE);
                bottom_newsll.setSelected(true);
                animateView(bottom_newsiv);
                position = 0;
                break;
            case R.id.bottom_videoll:
                title_toolbar1.setVisibility(View.VISIBLE);
                title_toolbar.setText("视频");
                bottom_videoll.setSelected(true);
                animateView(bottom_videoiv);
                position = 1;
                break;
            case R.id.bottom_bigiv:
                title_toolbar1.setVisibility(View.VISIBLE);
                title_toolbar.setText("***");
                bottom_bigiv.setSelected(true);
                animateView(bottom_bigiv);
                position = 2;
                break;
            case R.id.bottom_bianminll:
                title_toolbar1.setVisibility(View.VISIBLE);
                title_toolbar1.setText("便民");
                bottom_bianminll.setSelected(true);
                animateView(bottom_zkhiv);
                position = 3;
                break;
            case R.id.bottom_myll:
                title_toolbar1.setVisibility(View.VISIBLE);
                title_toolbar.setText("我的");
                bottom_myll.setSelected(true);
                animateView(bottom_xrmiv);
                position = 4;
                break;
        }
        // A tap before createFragments has run still updates the tab visuals but switches nothing.
        if (fragments == null)
            return;
        // Stops the shared player on every tap, the video tab included.
        VideoPlayerHelper.getInstance().stop();
        // Adds the target fragment on its first use, then shows it and hides all others in one
        // transaction. Example: tapping bottom_myll sets position 4; on the first tap wodeFragment
        // is added, then it is shown and fragments 0 to 3 are hidden.
        if (position < fragments.size()) {
            LogUtils.e("position" + position);
            index = position;
            fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) {
                transaction.add(R.id.frame_fragment, fragment);
            }
            for (int i = 0; i < fragments.size(); i++) {
                if (index == i) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            // commit is asynchronous; the switch is applied on a later main-thread pass.
            transaction.commit();
        }
    }


    private void animateView(ImageView view) {
        view.startAnimation(animation);
    }


    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    private long mExitTime;


    /**
     * Handles only the first back key-down (repeat count 0). It pops the fragment back stack when
     * that has entries; otherwise it asks for a second press and finishes when that comes within
     * 2000 ms. Example: a press at t shows the toast, a press at t+1500 finishes, and a press at
     * t+2500 instead shows the toast again and resets the timer. Returning true without calling
     * super means the default back handling does not run for that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            FragmentManager fm = getSupportFragmentManager();
            LogUtils.i("count-->" + fm.getBackStackEntryCount());
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    TUtils.toast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }


    /**
     * Never finishes the activity: it pops the fragment back stack when it has entries and does
     * nothing otherwise, so exiting goes through the double-press check in onKeyDown.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        LogUtils.i("count-->" + fm.getBackStackEntryCount());
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }


    /**
     * Every registered listener sees each event first, with null entries skipped and results
     * ignored; the event then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyOnTouchListener listener : onTouchListeners) {
            if (listener != null) {
                listener.onTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Adds without checking for duplicates, so a listener registered twice is called twice per
     * event. Registering or unregistering from inside onTouch changes the list during the for-each
     * loop and throws ConcurrentModificationException.
     */
    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    /**
     * Removes one occurrence of the listener; one that is not in the list is ignored.
     */
    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    /**
     * Reads a scan result from the returned extras whatever the request and result codes are.
     * result_type 1 opens result_string through start2HtmlSaoActivity, and 2 shows a
     * decode-failure toast. A missing key reads as 0 and does nothing, as does a null Intent or
     * Bundle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("requestCode-->" + requestCode);
        LogUtils.i("resultCode-->" + resultCode);
        if (null != data) {
            LogUtils.i("data-->" + data);
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String url = bundle.getString("result_string");
                PageCtrl.start2HtmlSaoActivity(activity, url);
            } else if (bundle.getInt("result_type") == 2) {
                TUtils.toast("解析二维码失败");
            }
        }
    }

}
