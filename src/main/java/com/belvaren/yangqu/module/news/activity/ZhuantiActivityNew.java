/*
 * Shows one topic page in a WebView and lets the user share it or mark it as a favorite. initData
 * reads the NewsBean passed under "newbean", loads its URL and, when a user is stored in spu, asks
 * the server whether the topic is already collected so the collect icon can light up. Clicks reach
 * shareorcollect, and users who are not logged in are sent to login. The collection login returns
 * with request code 112, so onActivityResult repeats the check. A successful add shows any earned
 * growth points for one second and then refreshes the user's level through initlevel, while back
 * navigation walks WebView history before closing the screen.
 */
package com.belvaren.yangqu.module.news.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.SubJectTypeBean;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 专题
 */
public class ZhuantiActivityNew extends MToolBarActivity {

    @BindView(R.id.zhuanti_name)
    TextView zhuantiname;

    @BindView(R.id.myztwebview)
    WebView mWebView;

    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_collection)
    ImageView img_collect;

    @BindView(R.id.ll_back_1)
    LinearLayout backll;

    @BindView(R.id.jifenrl)
    RelativeLayout jifenrl;

    @BindView(R.id.jifen_tv)
    TextView jifentv;

    /**
     * Preferred article font size read from spu; setWebViewTextSize maps it to a zoom percentage.
     */
    private int textsize;

    /**
     * Topic passed in by the caller; it supplies the page URL, the id sent as typeid, and the
     * share title and image. It stays null until initData runs, and the click handlers and
     * requests read it without a check.
     */
    private NewsBean newsBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_zhuanti_new;
    }

    @Override
    public void initView() {
        // Read before the settings below so the zoom applied at the end of initView matches the
        // user's choice.
        textsize=spu.getNewsDetailTextSize();
        WebSettings webSettings = mWebView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setDisplayZoomControls(false);//不显示webview缩放按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        // Base font size; the text zoom set by setWebViewTextSize scales on top of it.
        webSettings.setDefaultFontSize(20);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView so it joins the back history that
                // doclick and onKeyDown walk through.
                view.loadUrl(url);
                return false;
            }

            //网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        setWebViewTextSize(textsize);//设置默认
    }

    @OnClick(R.id.ll_back_1)
    public void doclick() {
        // Toolbar back steps one page back inside the topic when the WebView has history,
        // otherwise it closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void setWebViewTextSize(int textSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textSize);
        WebSettings settings = mWebView.getSettings();
        // Only 14, 16 and 18 have their own zoom: 14 gives 80% and 18 gives 115%, while any other
        // value, including 0, falls back to 100%.
        switch (textSize) {
            case 14:
                settings.setTextZoom(80);
                break;
            case 16:
                settings.setTextZoom(100);
                break;
            case 18:
                settings.setTextZoom(115);
                break;
            default:
                settings.setTextZoom(100);
                break;
        }
    }

    @JavascriptInterface
    public void  openImage(String img)
    {
        // Opens ImgActivity for the tapped image URL with a fade transition; page scripts reach it
        // as window.imagelistner.openImage, as the script in addImageClickListner does.
        Intent intent = new Intent();
        intent.putExtra("imgurl",img);
        intent.setClass(activity,ImgActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    private void addImageClickListner() {
        // Sets an onclick on every img element present when the script runs, passing the image's
        // src to openImage; images added to the page later get no handler.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistner.openImage(this.src);  " +
                "    }  " + "}" + "})()");
    }
    @Override
    public void initData() {
        // Expects a Serializable NewsBean under "newbean"; without it newsBean is null and the
        // next line throws.
        newsBean = (NewsBean) getIntent().getSerializableExtra("newbean");
        mWebView.loadUrl(newsBean.getNewsurl());
        // Favorite state is only requested when a user is stored, so guests keep the default icon.
        if (spu.getUser() != null) {
            isCollection();
        }
    }

    private void isCollection() {
        Map<String, String> map = new HashMap<>();
        // Checked again here because onActivityResult calls this after the login screen returns,
        // whether or not login succeeded.
        if (spu.getUser() != null) { //需要判断是否登录
            // typeid, uid and type "1" match the parameters addCollection sends, so both requests
            // address the same record.
            map.put("typeid", newsBean.getNid());
            map.put("uid", spu.getUser().getUid());
            map.put("type", "1");

            Factory.provideHttpService().newsIsCollection(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<IsCollectionEntity, Boolean>() {
                        @Override
                        public Boolean call(IsCollectionEntity entity) {
                            LogUtils.i("200-->" + entity.code);
                            // Only code "200" responses pass on to the subscriber; the others are
                            // logged and dropped, so no toast is shown for them.
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200收藏-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return false;
                            }

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<IsCollectionEntity>() {
                        @Override
                        public void call(IsCollectionEntity entity) {
                            if ("200".equals(entity.code)) {
                                // Status "1" means collected and lights the icon; any other status
                                // leaves the icon as it is, since it is never reset to unlit here.
                                if ("1".equals(entity.data.getStatus())) {
                                    img_collect.setImageResource(R.drawable.tabbar_collect_light);
                                }
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Network and parsing errors are swallowed, leaving the icon unchanged.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    private void getServerList(SubJectTypeBean bean) {
    }

    public void setListData(List<NewsBean> list) {
    }

    @OnClick({R.id.img_share, R.id.img_collection})
    public void shareorcollect(View v) {
        switch (v.getId()) {
            case R.id.img_share:
                if (spu.getUser() != null) {
                    // The topic's first image becomes the share thumbnail; with no images it stays
                    // null.
                    String imgurl = null;
                    if (newsBean.getImgs() != null && newsBean.getImgs().size() > 0) {
                        imgurl = newsBean.getImgs().get(0);
                    }
                    // Shares the page currently shown, which can differ from newsBean's URL after
                    // the user follows links.
                    String sharelink = mWebView.getUrl();
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, newsBean.getTitle(), sharelink, imgurl, 1);
                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.img_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    // Started for result with code 112 so onActivityResult can recheck the
                    // favorite state on return.
                    Intent intent = new Intent(this, LoginActivity.class);
                    activity.startActivityForResult(intent, 112);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; isCollection itself skips the request when login did not
        // store a user.
        if (requestCode == 112) {
            isCollection();
        }
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through history first, then finishes; either way the event is reported
        // as not handled, and other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the same parameters as isCollection to the add endpoint. The returned status decides
     * the outcome: "1" is shown as collected and any other status as cancelled.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", newsBean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", "1");

        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity entity) {
                        if ("200".equals(entity.code)) {
                            if ("1".equals(entity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                if (entity.data.getNum() != 0) {
                                    // Shows the points earned; for example num 5 becomes "+5" over
                                    // "成长值" on a second line.
                                    jifentv.setText("+" + entity.data.getNum() + "\n成长值");
                                    jifenrl.setVisibility(View.VISIBLE);
                                    TimerTask task = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // The TimerTask runs on the Timer's own thread, so
                                            // hiding the badge is posted back to the view's UI
                                            // thread.
                                            jifenrl.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    jifenrl.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    };
                                    Timer timer = new Timer();
                                    // The badge disappears after 1000 ms; each successful add with
                                    // points creates a new Timer.
                                    timer.schedule(task, 1000);
                                } else {
                                    jifenrl.setVisibility(View.GONE);
                                }
                                // Earning points can change the level, so it is fetched again and
                                // broadcast.
                                initlevel();
                                img_collect.setImageResource(R.drawable.tabbar_collect_light);
                            } else {
                                // Any status other than "1" shows the unlit icon and a cancel
                                // toast.
                                img_collect.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                            }
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Fetches the user's level and stores it as "Lv" plus the number, for example level 3 becomes
     * "Lv3". It then broadcasts "com.belvaren.cms.user" so other screens can refresh.
     */
    private void initlevel() {
        // Requires a stored user; its only caller is addCollection's success path, which runs for
        // logged-in users.
        String uid = spu.getUser().getUid();
        Map<String, String> map = new HashMap<>();
        map.put("uid",uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        // Every response passes, so the code check happens in the subscriber,
                        // where failures can show their message.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // Sets the level on the user returned by spu before broadcasting, so
                            // listeners that read it see the new value.
                            spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                            Intent intent = new Intent();
                            intent.setAction("com.belvaren.cms.user");
                            activity.sendBroadcast(intent);
                        } else {
                            TUtils.toast(levelEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

}
