/*
 * Shows one news article in a WebView, with a bottom bar for comments, praise, sharing and
 * favorites. initData reads the NewsBean from the intent and requests the article detail. On
 * success the detail is stored in ndb, which fills the counts and icons, loads the article URL and
 * reports a visit. Most bar actions need ndb and a logged-in user from spu, and they open login
 * when there is no user. Requests run on io threads and deliver results on the main thread. Page
 * scripts can call checkUserLogin and doLogin through the "imagelistner" bridge, and
 * checkUserLogin answers only while the current page's host matches the article URL's host.
 */
package com.belvaren.yangqu.module.news.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.NewsDetailEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.dialog.InputPop;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsHtmlActivity extends ToolBarActivity {

    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.webview_id)
    WebView mywebview;

    /**
     * Null until the detail request succeeds, so every action guarded by it does nothing before
     * then. It is volatile because the JavaScript bridge methods read it as well as the main
     * thread.
     */
    private volatile NewsDetailBean ndb;
    /**
     * Taken from the intent, and its nid keys every request; if the "newbean" extra is missing,
     * getNewsDetails fails on the null.
     */
    private NewsBean nb;
    /**
     * Updated from onPageStarted, so it follows every page the WebView moves to, including links
     * the user follows inside the article.
     */
    private volatile String currentPageUrl;

    @Override
    public void initView() {
        super.initView();

        llNewdetailCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }

    @Override
    public void initData() {

        setToolBarVisiable(true);

        nb = (NewsBean) getIntent().getSerializableExtra("newbean");

        // The request starts before the WebView is set up. This still works because the result is
        // posted to the main thread and handled only after initData returns, so loadUrl in
        // setNewsData always sees the settings below.
        getNewsDetails();

        WebSettings webSettings = mywebview.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // JavaScript must be on for the bridge methods below to be reachable from the page.
        webSettings.setJavaScriptEnabled(true);// JS交互
        webSettings.setAllowFileAccess(true);

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);

        // The wide viewport together with overview mode fits the page to the screen width, and
        // SINGLE_COLUMN reflows text into that width.
        webSettings.setUseWideViewPort(true);


        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // Only onPageStarted is overridden, to record the URL; all other navigation keeps the
        // default handling.
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        // Shows page alert calls as native dialogs; see MyWebChromeClient.
        mywebview.setWebChromeClient(new MyWebChromeClient());

        // Exposes this activity to page scripts under the name imagelistner; only methods marked
        // @JavascriptInterface can be called.
        mywebview.addJavascriptInterface(this, "imagelistner");   //H5
    }

    @OnClick({R.id.ll_back, R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share, R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        // One handler serves all six bound views, so it branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_back:
                // Steps back through the WebView's history first and closes the screen only when
                // there is no earlier page.
                if (mywebview != null && mywebview.canGoBack()) {
                    mywebview.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
            case R.id.img_back:
                // The img_back view opens the comment input. It needs the detail loaded, comments
                // allowed (comflag not "0") and a logged-in user; otherwise it shows a toast or
                // goes to login.
                if (ndb != null) {
                    if ("0".equals(ndb.getComflag())) {
                        TUtils.toast("此新闻暂不支持评论");
                    } else {
                        if (spu.getUser() != null) {
                            popCommentActivity();
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    }
                }
                break;
            case R.id.ll_newdetail_comments:
                if (ndb != null) {
                    if ("0".equals(ndb.getComflag())) {
                        TUtils.toast("此新闻暂不支持评论");
                    } else {
                        if (spu.getUser() != null) {
                            // Opens the comment list for this article's nid, with the same comflag
                            // and login checks as above.
                            PageCtrl.startCommActivity(activity, nb.getNid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    }
                }
                break;
            case R.id.ll_newdetail_praise:
                // No login check here; praiseContent adds the uid only when a user exists.
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                if (ndb != null) {
                    // The share image is the article's first image, or an empty string when there
                    // are none.
                    String img = "";
                    if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                        img = ndb.getImgs().get(0);
                    }
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), ndb.getShareurl(), img, 1);
                    // The dialog gets a bean carrying only nid, type and tid, copied from the
                    // loaded detail.
                    NewsBean tempbean = new NewsBean();
                    tempbean.setNid(ndb.getNid());
                    tempbean.setType(ndb.getType());
                    tempbean.setTid(ndb.getTid());
                    dialog.setBean(tempbean);
                    dialog.show();
                }
                break;
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        // The filter drops any response whose code is not "200", so the subscriber sees only
        // successes. A failed code or a network error is only logged; ndb then stays null and the
        // guarded buttons stay inactive.
        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        Boolean b;
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            b = true;
                        } else {
                            LogUtils.i("200失败");
                            b = false;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsDetailEntity>() {
                    @Override
                    public void call(NewsDetailEntity entity) {
                        // ndb is assigned before setNewsData, which reads it, and a visit is
                        // recorded only after a successful load.
                        ndb = entity.data;
                        setNewsData();
                        addVisits();
                        Log.e("entity.data:", entity.data.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    private void setNewsData() {
        if (ndb != null) {

            // "1" marks the article as favorited (and, below, praised); any other value, including
            // null, shows the plain icon.
            if ("1".equals(ndb.getIsfavorite())) {
                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
            } else {
                imgCollection.setImageResource(R.drawable.tabbar_collect);
            }
            if ("1".equals(ndb.getIspraise())) {
                imgPraise.setImageResource(R.drawable.tabbar_like_light);
            } else {
                imgPraise.setImageResource(R.drawable.item_praise);
            }
            commentNumberTx.setText(ndb.getComcount());
            praiseNumberTx.setText(ndb.getPraisecount());
            collectionNumberTx.setText(ndb.getFavoritecount());
            String url = ndb.getNewsurl();
            // Loading the article URL triggers onPageStarted, which sets currentPageUrl to the
            // article's URL.
            mywebview.loadUrl(url);
        }
    }


    /**
     * Reports one visit to this article for site "1", with the device id and the uid when someone
     * is logged in. The response is only logged.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("siteid", "1");
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList emptyEntityList) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList emptyEntityList) {
                        LogUtils.i("emptyEntityList----" + emptyEntityList.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable" + throwable.toString());
                    }
                });
    }

    /**
     * Toggles the favorite on the server for this article. It reads the uid directly, so callers
     * must check first that a user is logged in, as onViewClicked does.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));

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
                            // Status "1" means the article is now favorited and any other value
                            // means it was removed. Both branches show the favorite count the
                            // server returns.
                            if ("1".equals(entity.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(entity.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(entity.data.getFavcount());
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
     * Created on first use and then reused, so its input listener is attached only once.
     */
    private InputPop inputPop;

    private void popCommentActivity() {
        if (ndb != null) {
            if (inputPop == null) {
                inputPop = new InputPop(activity, new InputPop.InputListener() {
                    @Override
                    public void inputstr(String string) {
                        sendComment(string);
                    }
                });
            }
            inputPop.setFocusable(true);
            // Shows the input anchored to the bottom of the root layout; it gets focus so the user
            // can type.
            inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Posts a comment on this article. Callers reach it only through the input popup, which is
     * opened only for a logged-in user, so reading the uid directly relies on that.
     */
    private void sendComment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        // Every response passes, so a non-200 code reaches the subscriber and
                        // shows the server's message.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast("评论成功");
                            // On success the comment count comes from the server response rather
                            // than being counted locally.
                            commentNumberTx.setText(entity.data.getComcount());
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("评论失败");
                    }
                });
    }

    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        map.put("siteid", "1");
        // Sends the plain map, unlike the other requests here, which pass through
        // ParamUtils.getRequestParam first.
        Factory.provideHttpService().praiseContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.message);
                        if ("200".equals(baseEntity.code)) {
                            // On success the icon is set to highlighted and the count is taken
                            // from the response; nothing here switches the icon back.
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(baseEntity.data.getPraisecount());
                            //通知其他页面更新点赞数
                            PraiseEvent praiseEvent=new PraiseEvent();
                            praiseEvent.setNid(nb.getNid());
                            praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                            // The event carries the nid and the new count, so listeners can tell
                            // which article changed.
                            EventBus.getDefault().post(praiseEvent);
                        } else {
                            TUtils.toast(baseEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }


    /**
     * Replaces the page's alert with a dialog that cannot be cancelled. Returning true tells the
     * WebView the alert was handled, and calling confirm when OK is pressed lets the waiting page
     * script continue.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult rd) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new AlertDialog.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    rd.confirm();
                                }
                            }).setCancelable(false).create().show();

            return true;
        }
    }

    /**
     * 获取用户是否登录
     */
    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        // Returns an empty string unless the current page is on the article's host. For example,
        // after the user follows a link from host A, where the article lives, to host B, this
        // returns an empty string even when someone is logged in. On a match with a logged-in user
        // it returns the uid and device info joined by a comma.
        if (!isNewsPage(currentPageUrl)) {
            return "";
        }
        if (spu.getUser() != null) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        }
        return "";
    }

    private boolean isNewsPage(String url) {
        // Reads ndb once into a local, so the null check and the URL read use the same detail
        // object.
        NewsDetailBean detail = ndb;
        if (url == null || detail == null || detail.getNewsurl() == null) {
            return false;
        }
        // Uri.getHost returns null for URLs without a host, such as about:blank, and this method
        // then returns false; the comparison ignores case.
        String pageHost = Uri.parse(url).getHost();
        String newsHost = Uri.parse(detail.getNewsurl()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(newsHost);
    }

    /**
     * 未登录时跳转登录页
     */
    @JavascriptInterface
    public void doLogin() {
        // Opens login only when no user is logged in; otherwise the call does nothing.
        if (spu.getUser()==null){
        PageCtrl.start2LoginActivity(activity);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Loading about:blank after finish stops the article page. It also fires onPageStarted
        // with that URL, and from then on checkUserLogin returns an empty string.
        mywebview.loadUrl("about:blank");
    }
}
