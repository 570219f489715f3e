/*
 * Shows one news item's web page in a Tencent X5 WebView, with a native bottom bar for comments,
 * praise, sharing and collection. initData reads the NewsBean from the intent and starts
 * getNewsDetails. When the detail arrives on the main thread it is stored in ndb; setNewsData then
 * fills the bar's counters and icons and loads the news URL, and addVisits reports the view.
 * Actions that need ndb do nothing until that detail has loaded, while praise and collection only
 * need nb. The activity itself is exposed to page scripts, and checkUserLogin answers only when
 * the shown page's host matches the news URL's host.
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

/**
 * spu and activity are not declared here and come from ToolBarActivity; every login check below is
 * spu.getUser() != null.
 */
public class NewsHtmlActivityForAlbum extends ToolBarActivity {
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    /**
     * Taken from the "newbean" extra and never null-checked, so the activity needs that extra. Its
     * nid keys the detail, visit, collection, praise and comment-list requests.
     */
    private NewsBean nb;
    /**
     * volatile because ndb and currentPageUrl are written on the main thread but read from
     * JavaScript bridge calls, which run on a different thread.
     */
    private volatile NewsDetailBean ndb;
    private volatile String currentPageUrl;
    /**
     * Created on the first comment tap and reused afterwards, so its listener stays bound to
     * sendComment.
     */
    private InputPop inputPop;
    @BindView(R.id.webview_id)
    WebView mywebview;

    @Override
    public int setMyContentView() {
        return R.layout.activity_newshtml;
    }

    @Override
    public void initView() {
        super.initView();
        llNewdetailCollection.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setToolBarVisiable(true);
        nb = (NewsBean) getIntent().getSerializableExtra("newbean");

        // The request is asynchronous, and its result comes back on the main thread through
        // observeOn. It cannot run before initData returns, so the settings and clients below are
        // in place before setNewsData calls loadUrl.
        getNewsDetails();

        WebSettings webSettings = mywebview.getSettings();


        webSettings.setDisplayZoomControls(false);
        //设置WebView支持localStorage

        webSettings.setDomStorageEnabled(true);
        //设置javascript可用
        webSettings.setJavaScriptEnabled(true);
        //是否允许访问本地文件
        webSettings.setAllowFileAccess(true);
        // Pinch zoom is allowed, while setDisplayZoomControls(false) above hides the on-screen
        // zoom buttons.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode scales the page to fit the screen width on first
        // load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);


        // Records every page start, so the JavaScript bridge can check which host is loaded.
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each started navigation overwrites this, including ones from links inside the
                // page, so isNewsPage judges the page being shown rather than the one first
                // requested.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        mywebview.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach checkUserLogin and doLogin through the name "MediaList"; both carry
        // @JavascriptInterface.
        mywebview.addJavascriptInterface(this, "MediaList");
    }

    //拦截网页的alert，显示原生弹窗，点击确定后调用confirm()
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, final JsResult jsResult) {
            final JsResult finalJsResult = jsResult;//把局部变量用final修饰，这样内部类才能调用
            new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finalJsResult.confirm();

                }
            }).setCancelable(false).create().show();
            // Returning true tells the WebView the alert is handled. setCancelable(false) keeps
            // Back from closing the dialog without confirm(), so the script waiting on the alert
            // is always answered.
            return true;
        }
    }

    @OnClick({R.id.ll_back, R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share,
            R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Steps back through the WebView's history first and closes the activity only when
                // there is none left.
                if (mywebview != null && mywebview.canGoBack()) mywebview.goBack();
                else
                    finish();
                break;
            // Opens the comment input popup. This happens only after ndb has loaded, when comflag
            // is not "0" and a user is logged in; a logged-out user is sent to login instead.
            case R.id.img_back:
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


                            // Uses nb's nid rather than ndb's, although the same ndb and comflag
                            // checks gate this case.
                            PageCtrl.startCommActivity(activity, nb.getNid());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                    }
                }
                break;
            case R.id.ll_newdetail_praise:
                // Praise needs only a login, not ndb, because praiseContent builds its request
                // from nb.
                if (spu.getUser() != null) {
                    praiseContent();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                if (ndb != null) {
                    String imgurl = "";
                    // The first image of the detail, if any, is passed to the share dialog; with
                    // no images an empty string is passed.
                    if (ndb.getImgs() != null && ndb.getImgs().size() > 0) {
                        imgurl = ndb.getImgs().get(0);
                    }
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, ndb.getTitle(), ndb.getOutline(), ndb.getShareurl(), imgurl, 1);
                    // The dialog gets a bean that holds only the nid, type and tid copied from the
                    // detail, not the intent's NewsBean.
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

    //获取新闻详情
    private void getNewsDetails() {
        LogUtils.i("nid-->" + nb.getNid());
        Map<String, String> map = new HashMap<>();
        // uid is sent only for a logged-in user; nid is always sent.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("nid", nb.getNid());
        Factory.provideHttpService_Java().newsDetail(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<NewsDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsDetailEntity entity) {
                        LogUtils.i("detail-->" + entity.code);
                        // Responses whose code is not "200" are dropped here without a message.
                        // ndb then stays null, the bar keeps its layout values, and the share and
                        // comment actions stay inert.
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewsDetailEntity>() {
            @Override
            public void call(NewsDetailEntity entity) {

                // Set before setNewsData and addVisits. A visit is therefore reported only after a
                // successful detail load.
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
            // Counts are shown as the server sends them; the icons switch to their "light" images
            // only when the flag equals "1".
            commentNumberTx.setText(ndb.getComcount());
            praiseNumberTx.setText(ndb.getPraisecount());
            collectionNumberTx.setText(ndb.getFavoritecount());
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

            // This URL is also the reference host that isNewsPage compares against.
            String url = ndb.getNewsurl();
            mywebview.loadUrl(url);

        }
    }

    //访问新闻
    public void addVisits() {
        // siteid and num are fixed at "1". The device UUID is sent with or without a logged-in
        // user.
        Map<String, String> map = new HashMap<>();
        map.put("nid", nb.getNid());
        map.put("siteid", "1");
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        // The filter passes every response, success is only logged, and errors are ignored, so a
        // failed visit report never reaches the user.
        Factory.provideHttpService().addvisit(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EmptyEntityList>() {
            @Override
            public void call(EmptyEntityList emptyEntityList) {

                LogUtils.i("emptyEntityList----" + emptyEntityList.code);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    //收藏点击
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        // The news id goes under the key "typeid". spu.getUser() is non-null here only because the
        // click handler checks it first.
        map.put("typeid", nb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().newsAddCollection(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IsCollectionEntity>() {
            @Override
            public void call(IsCollectionEntity entity) {
                if ("200".equals(entity.code)) {
                    // The server decides the new state. Status "1" means now collected, and
                    // anything else means removed; both branches take the count from the response.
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

    //去评论
    private void popCommentActivity() {
        // Does nothing until the detail has loaded, which keeps sendComment's ndb.getNid() from
        // running on null.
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
            // The popup is anchored to the bottom of the root_ll view of this layout.
            inputPop.showAtLocation((View) findViewById(com.belvaren.yangqu.R.id.root_ll), Gravity.BOTTOM, 0, 0);

        }
    }

    //评论新闻
    private void sendComment(String content) {
        Map<String, String> map = new HashMap<>();
        // The comment is posted under ndb's nid, while the comment list opens with nb's nid.
        map.put("nid", ndb.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));

        Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        // Both branches return true, so every response reaches the subscriber,
                        // which shows the server's message when the code is not "200".
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
            @Override
            public void call(ComResultEntity entity) {

                if ("200".equals(entity.code)) {
                    TUtils.toast("评论成功");
                    commentNumberTx.setText(entity.data.getComcount());
                } else {
                    TUtils.toast(entity.message);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only transport or parsing errors land here; a server-side refusal is reported
                // through entity.message above.
                TUtils.toast("评论失败");
            }
        });
    }

    //赞信息
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", nb.getNid());
        map.put("siteid", "1");
        // Unlike the other requests, the map is passed as is, without ParamUtils.getRequestParam.
        // Every response reaches the subscriber because no filter is applied.
        Factory.provideHttpService().praiseContent(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PraiseNumEntity>() {
            @Override
            public void call(PraiseNumEntity baseEntity) {
                LogUtils.i("praise-->" + baseEntity.message);
                if ("200".equals(baseEntity.code)) {
                    imgPraise.setImageResource(R.drawable.tabbar_like_light);

                    // An exception while setting the count is printed rather than propagated out
                    // of the subscriber.
                    try {
                        praiseNumberTx.setText(baseEntity.data.getPraisecount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }



                    PraiseEvent praiseEvent = new PraiseEvent();
                    praiseEvent.setNid(nb.getNid());
                    praiseEvent.setPraisecount(baseEntity.data.getPraisecount());
                    // Carries the nid and the new count on the default EventBus for any subscriber
                    // that mirrors praise counts.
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

    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        // Only a page with the news URL's host gets the uid and device info.
        if (!isNewsPage(currentPageUrl)) {
            return "";
        }
        if (spu.getUser() != null) {
            return spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(activity);
        } else {
            return "";
        }
    }

    private boolean isNewsPage(String url) {
        // ndb is copied once so the null check and the host read below use the same snapshot, even
        // if the main thread replaces ndb meanwhile. If the detail has not loaded yet, the answer
        // is false.
        NewsDetailBean detail = ndb;
        if (url == null || detail == null || detail.getNewsurl() == null) {
            return false;
        }
        String pageHost = Uri.parse(url).getHost();
        // Only the hosts are compared, ignoring case, so any path on the news host passes. A URL
        // such as "about:blank" has no host and fails, as does a different subdomain, because the
        // hosts must match in full.
        return pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(detail.getNewsurl()).getHost());
    }

    @JavascriptInterface
    public void doLogin() {
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replacing the page with about:blank as the activity closes stops the news page's scripts
        // and media, which would otherwise keep running until the WebView is destroyed.
        mywebview.loadUrl("about:blank");
    }
}
