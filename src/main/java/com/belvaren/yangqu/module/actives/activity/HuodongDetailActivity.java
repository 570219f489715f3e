/*
 * Shows one activity item, passed in the intent under "bean", in a WebView, with a bottom bar for
 * collecting, commenting, praising and sharing it. initView reads the item, configures the WebView
 * and requests the item's detail counts and flags, and initData loads the item's URL. Each network
 * call runs on an io thread and updates the labels and icons on the main thread. When sonicSession
 * is non-null it serves intercepted resources and is told when pages finish. File-chooser
 * callbacks from the page wait in two fields until onActivityResult completes them by request
 * code.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.active.ActiveDetailBean;
import com.belvaren.yangqu.model.active.ActiveDetailEntity;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.event.PraiseEvent;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsDetailBean;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.webview.SonicJavaScriptInterface;
import com.belvaren.yangqu.webview.SonicSessionClientImpl;
import com.tencent.sonic.sdk.SonicSession;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 点赞、收藏、分享、评论
 */
public class HuodongDetailActivity extends ToolBarActivity {

    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.webview_id)
    WebView webviewId;
    /**
     * The list entry read in initView; its nid, rtype, url, title, images and share URL feed every
     * request and the share dialog, so it must be non-null from then on.
     */
    private ActiveListBean bean;
    /**
     * Detail data from the last successful detail response; null until that response arrives.
     */
    private ActiveDetailBean ndb;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    /**
     * Every use is null-checked; while it is null the WebView fetches resources and finishes pages
     * without Sonic.
     */
    private SonicSession sonicSession;
    /**
     * Handed to SonicJavaScriptInterface in initView, so the interface gets whatever this field
     * holds at that moment.
     */
    SonicSessionClientImpl sonicSessionClient = null;

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_detail;
    }

    /**
     * Reassigned from bean's share URL on each share click, just before the dialog is built.
     */
    private String sharelink = "";

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("活动");
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HuodongDetailActivity.this.onBackPressed();
            }
        });
        // The extra must be present, because getNewsDetails and initData both dereference bean
        // without a check.
        bean = (ActiveListBean) getIntent().getSerializableExtra("bean");
        WebSettings webSettings = webviewId.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);
        // Wide viewport plus overview mode makes the page open zoomed out to the screen width, and
        // SINGLE_COLUMN reflows content into one column.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webviewId.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.i("long--开始时间-新闻" + System.currentTimeMillis());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports the finished URL to the Sonic session client; with no session this step
                // is skipped.
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                LogUtils.i("long--结束时间-新闻" + System.currentTimeMillis());


                // These javascript: URLs call getimg and setImageEvent, which the loaded page must
                // define, and pass the body height to a page object named MyApp.
                webviewId.loadUrl("javascript:getimg()");
                webviewId.loadUrl("javascript:setImageEvent()");
                webviewId.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");

                view.loadUrl("javascript:setImageEvent()");
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The API 21 overload only forwards the URL string, so both overloads share one
                // Sonic lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (sonicSession != null) {
                    // With a session, its response is returned as is; returning null, as the
                    // no-session branch does, makes the WebView load the resource itself.
                    WebResourceResponse response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                    return response;
                }
                return null;
            }
        });
        // Page scripts reach this object under the name "sonic".
        webviewId.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, getIntent()), "sonic");
        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key down and only while the WebView has history, so
                // back first steps through pages; otherwise false lets the activity handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webviewId.canGoBack()) {
                        webviewId.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        //----------------选择图片----------------
        webviewId.setWebChromeClient(new WebChromeClient() {
            //	        5.0以下
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // The three pre-5.0 variants store the callback in mUploadMessage and start a
                // GET_CONTENT chooser with FILECHOOSER_RESULTCODE; onActivityResult hands back the
                // picked Uri.
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }


            // acceptType and capture are ignored; only images are requested.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                HuodongDetailActivity.this.activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }


//                                                        5.0以上
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                LogUtils.e("选择图片");
                // A callback still waiting from an earlier chooser is answered with null first, so
                // it does not stay pending once it is replaced.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = valueCallback;
                // createIntent builds the picker intent from the accept types and options the page
                // gave.
                Intent intent = fileChooserParams.createIntent();
                try {
                    activity.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the intent, so the callback is dropped and false tells the
                    // WebView this callback will not be invoked.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

        });
        /** 获取新闻详情 getNewsDetails(); */
        getNewsDetails();

    }

    /**
     * Sends uid only for a logged-in user, plus the item id and device UUID. Responses whose code
     * is not "200" are dropped by the filter, and errors are only logged, so on failure the labels
     * and icons keep their layout values.
     */
    private void getNewsDetails() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("id", bean.getNid());
        map.put("device", DeviceUtils.getMyUUID(this));
        Factory.provideHttpService()
                .huodongDetail(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ActiveDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(ActiveDetailEntity str) {
                        LogUtils.i("detail-->" + str.code);
                        Boolean succ = false;
                        if ("200".equals(str.code)) {
                            LogUtils.i("200-->成功");
                            succ = true;
                        } else {
                            LogUtils.i("200失败");
                        }
                        return succ;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActiveDetailEntity>() {
                    @Override
                    public void call(ActiveDetailEntity detailBean) {
                        // Runs on the main thread because of observeOn, which the view updates
                        // below need; counts are shown as the strings the server sent.
                        ndb = detailBean.data;
                        Log.e("entity.data:", detailBean.data.toString());
                        //评论数量
                        commentNumberTx.setText(ndb.getComcount());
                        //点赞数量
                        LogUtils.e("praisecount:"+ndb.getPraisecount());
                        praiseNumberTx.setText(ndb.getPraisecount());
                        //收藏数量
                        collectionNumberTx.setText(ndb.getFavcount());
                        //收藏
                        if ("1".equals(detailBean.data.getIsfavorite())) {
                            imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                        } else {
                            imgCollection.setImageResource(R.drawable.tabbar_collect);
                        }

                        if ("1".equals(detailBean.data.getIspraise())) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                        } else {
                            imgPraise.setImageResource(R.drawable.tabbar_like);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("detail-->throwable-->" + throwable);
                    }
                });
    }

    /**
     * Collection and comments need a logged-in user and open the login screen otherwise, while
     * praise and share work without a user.
     */
    @OnClick({R.id.ll_newdetail_collection, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.ll_newdetail_collection:
                if (spu.getUser() != null)
                    addCollection();
                else
                    PageCtrl.start2LoginActivity(activity);
                break;
            case R.id.ll_newdetail_comments:
                if (spu.getUser() != null) {
                    NewsDetailBean ndb = new NewsDetailBean();
                    ndb.setTitle(bean.getTitle());
                    ndb.setNid(bean.getNid());
                    ndb.setNewsurl(bean.getUrl());
                    // The comment screen is opened with the item's nid only.
                    PageCtrl.startCommActivity(activity, bean.getNid());
                } else
                    PageCtrl.start2LoginActivity(activity);
                break;
            case R.id.ll_newdetail_praise:
                //点赞
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                String tempimg = null;
                // The first image of the item becomes the share image; an empty list or empty
                // first entry falls back to the shared_img string resource.
                if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                    tempimg = bean.getImgs().get(0);
                }

                if (StringUtils.isEmpty(tempimg)) {
                    tempimg = getResources().getString(R.string.shared_img);
                }
                sharelink = bean.getShareUrl();
                // The dialog gets the title, the share link just read and the chosen image.
                ShareDialog sharedialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(),
                        sharelink, tempimg, 1);
                sharedialog.show();

                break;
        }
    }

    /**
     * Callers must ensure a user is logged in, since the uid is read without a null check. The
     * response status decides the result: "1" means collected, anything else means the collection
     * was removed, and the count label takes the server's favcount. Errors leave the UI unchanged.
     */
    private void addCollection() {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", bean.getNid());
        map.put("uid", spu.getUser().getUid());
        map.put("type", bean.getRtype());
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsAloneAddCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity data) {
                        LogUtils.i("200-->" + data.code);
                        return "200".equals(data.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity data) {
                        if ("200".equals(data.code)) {
                            if ("1".equals(data.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                // The user level is refreshed only after a successful collect, not
                                // after a removal.
                                initlevel();
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(data.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                collectionNumberTx.setText(data.data.getFavcount());
                                TUtils.toast("收藏取消");
                            }
                        } else
                            TUtils.toast(data.message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Works for guests too: uid is sent only when logged in, and the device UUID is always sent.
     * This chain has no filter, so the subscriber checks the code itself.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null)
            map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("nid", bean.getNid());
        map.put("tid", "0");
        map.put("type", bean.getRtype());
        map.put("siteid", "1");
        LogUtils.i("type-->" + bean.getRtype());
        Factory.provideHttpService()
                .praiseAlone(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PraiseNumEntity>() {
            @Override
            public void call(PraiseNumEntity baseEntity) {
                LogUtils.i("praise-->" + baseEntity.message);
                if ("200".equals(baseEntity.code)) {
                    imgPraise.setImageResource(R.drawable.tabbar_like_light);
                    // The label is bumped locally by one, for example "12" becomes "13"; if the
                    // text is not an integer, such as an empty label before details load, parseInt
                    // throws, the catch logs it and the label stays unchanged.
                    String count = praiseNumberTx.getText().toString();
                    try {
                        int iCount = Integer.parseInt(count) + 1;
                        praiseNumberTx.setText(iCount + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posts the nid and the server's praise count on the default EventBus for any
                    // subscriber that shows the same item.
                    PraiseEvent event = new PraiseEvent();
                    event.setNid(bean.getNid());
                    event.setPraisecount(baseEntity.data.getPraisecount());
                    EventBus.getDefault().post(event);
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
     * 获取用户等级
     */
    private void initlevel() {
        // Needs a logged-in user; its only caller, addCollection, runs only when one exists.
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
                    public Boolean call(LevelEntity commentEntity) {

                        Boolean succ = false;
                        succ = true;

                        return succ;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity levelEntity) {
                        LogUtils.e("code--" + levelEntity.code);
                        if ("200".equals(levelEntity.code)) {
                            // Stored as "Lv" plus the level, for example level 3 becomes "Lv3",
                            // then the "com.belvaren.cms.user" broadcast tells other screens the user
                            // changed.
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

    /**
     * Depends on bean having been read in initView.
     */
    @Override
    public void initData() {
        webviewId.loadUrl(bean.getUrl());
    }


    /**
     * Request codes that tell the two chooser paths apart in onActivityResult: 1 for the pre-5.0
     * single-Uri callback, 100 for the Uri[] callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending pre-5.0 callback; set by openFileChooser and cleared after one value.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending 5.0+ callback; set by onShowFileChooser and cleared after one value or a failed
     * launch.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        // A cancelled result or missing intent yields null, so the page sees no selection;
        // clearing the field afterwards ensures the callback gets only one value.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }

            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) {
                return;
            }

            // Use Uri[] for onReceiveValue method
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }
}
