/*
 * Shows one live item's detail page. initView reads the list item passed in the Intent under
 * "bean" and requests its detail by video id. On reply, setData stores the result in liveDetail,
 * fills the comment, praise and favourite counts and loads the item's page URL into the WebView,
 * then addVisits reports one view. Bottom-bar clicks route through onViewClicked to the comment
 * dialog, praise, favourite and share actions, and each of these does nothing until liveDetail has
 * arrived; comment, favourite and share first send a logged-out user to login. Every network call
 * is subscribed on an IO thread and observed on the main thread, so view updates happen on the UI
 * thread.
 */
package com.belvaren.yangqu.module.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.live.LiveDetailEntity;
import com.belvaren.yangqu.model.live.LiveItemBean;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommentBean;
import com.belvaren.yangqu.model.news.EmptyEntityList;
import com.belvaren.yangqu.model.news.IsCollectionEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.dialog.ReplyDialog;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveDetailActivity extends ToolBarActivity {

    @BindView(R.id.webview_id)
    WebView webview;
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_newdetail_comments)
    LinearLayout llNewdetailComments;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.ll_newdetail_praise)
    LinearLayout llNewdetailPraise;
    @BindView(R.id.img_collection)
    ImageView imgCollection;
    @BindView(R.id.collection_number_tx)
    TextView collectionNumberTx;
    @BindView(R.id.ll_newdetail_collection)
    LinearLayout llNewdetailCollection;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.share_number_tx)
    TextView shareNumberTx;
    @BindView(R.id.ll_newdetail_share)
    LinearLayout llNewdetailShare;
    @BindView(R.id.news_detail_ll_bottom1)
    LinearLayout newsDetailLlBottom1;

    /**
     * Set in initView from the Intent extra. Its video id keys the detail request and the comment
     * post, and its id is used for the visit count and the share record.
     */
    private LiveItemBean bean;// 直播列表中传递过来的值

    /**
     * Null until the detail request succeeds. Every click action checks it and skips its work
     * while it is null, so the bottom bar is inert if the detail request fails.
     */
    private LiveItemBean liveDetail; //  直播详情传过来的值

    /**
     * One handler serves five bound views; the binding class attaches it to each of them through a
     * debouncing listener.
     */
    @OnClick({R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_newdetail_share, R.id.ll_newdetail_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The view bound as img_back takes the same path as the comments entry: a logged-in
            // user gets the reply dialog, anyone else gets the login screen.
            case R.id.img_back:// 评论
                if (spu.getUser() != null) {
                    popCommentActivity(null);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_comments:// 评论
                if (spu.getUser() != null) {
                    popCommentActivity(null);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:// 喜欢
                praiseContent();
                break;
            case R.id.ll_newdetail_share:// 分享
                if (spu.getUser() != null) {
                    // Sharing needs the loaded detail for its title and URL, so a click before it
                    // arrives is ignored.
                    if (liveDetail == null) break;
                    String pic = null;
                    if (liveDetail.getPic() != null) {
                        pic = liveDetail.getPic();
                    }
                    Log.e("LiveDetailActivity:", "shareurl" + liveDetail.getNewsurl());
                    // The shared link is the detail page URL with "/uid/" and the user's uid
                    // appended; for example, page URL U and uid 42 give U/uid/42. pic stays null
                    // when the detail has no picture.
                    ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, liveDetail.getTitle(), liveDetail.getNewsurl() + "/uid/" + spu.getUser().getUid(), pic, 1);
                    // The dialog gets a NewsBean built from the list item's id and fixed type and
                    // tid strings, which are passed through as they stand.
                    NewsBean tempbean = new NewsBean();
                    tempbean.setNid(bean.getId());
                    tempbean.setType("7");
                    tempbean.setTid("947");
                    dialog.setBean(tempbean);
                    dialog.show();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_collection:// 收藏
                if (spu.getUser() != null) {
                    addCollection();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
        }
    }

    /**
     * Opens the reply dialog only once liveDetail is loaded. The text the user confirms is posted
     * through sendComment, with the given comment's cid as parent or a null cid when none is
     * given; both callers here pass null.
     */
    private void popCommentActivity(final CommentBean commentBean) {
        if (liveDetail != null) {
            ReplyDialog dialog = new ReplyDialog(activity,
                    R.style.ChangeNamedialog, new ReplyDialog.InputListener() {

                @Override
                public void inputstr(String title) {
                    if (commentBean != null)
                        sendComment(title, commentBean.getCid());
                    else
                        sendComment(title, null);

                }
            });
            dialog.show();
        }

    }

    /**
     * Posts a comment keyed by the list item's video id and the user's uid, together with the
     * detail title and the entered text. It dereferences both the user and liveDetail, relying on
     * the click path having checked them before the dialog opened.
     */
    private void sendComment(String title, String cid) {
        Map<String, String> map = new HashMap<>();
        map.put("lid", bean.getVideoid());
        map.put("uid", spu.getUser().getUid());
        // cid is stored even when null, which HashMap permits.
        map.put("cid", cid);
        map.put("title", liveDetail.getTitle());
        map.put("content", title);

        Factory
                .provideHttpService()
                .liveComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity data) {
                        // On "200" the server's new comment count replaces the displayed one. Any
                        // other code shows the server's message instead.
                        if ("200".equals(data.code)) {
                            TUtils.toast("评论成功");
                            commentNumberTx.setText(data.data.getComcount());
                        } else {
                            TUtils.toast(data.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors show a fixed failure toast and leave the count
                        // unchanged.
                        TUtils.toast("评论失败");
                    }
                });
    }
    /**
     * Toggles the favourite state of the loaded item by posting the uid and liveDetail's id; the
     * reply's status decides the icon. It needs a logged-in user, which onViewClicked checks
     * before calling it.
     */
    private void addCollection() {
        if (liveDetail == null) return;
        Map<String,String> map = new HashMap<>();
        map.put("uid",spu.getUser().getUid());
        map.put("lid",liveDetail.getId());

        Factory
                .provideHttpService().liveCollection(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<IsCollectionEntity, Boolean>() {
                    @Override
                    public Boolean call(IsCollectionEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsCollectionEntity>() {
                    @Override
                    public void call(IsCollectionEntity data) {
                        if ("200".equals(data.code)) {
                            // Status "1" gives the highlighted icon and a success toast, and any
                            // other status gives the plain icon and a cancel toast. Both cases
                            // show the favourite count returned by the server.
                            if ("1".equals(data.data.getStatus())) {
                                TUtils.toast("收藏成功");
                                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
                                collectionNumberTx.setText(data.data.getFavcount());
                            } else {
                                imgCollection.setImageResource(R.drawable.tabbar_collect);
                                TUtils.toast("收藏取消");
                                collectionNumberTx.setText(data.data.getFavcount());
                            }
                        } else {
                            TUtils.toast(data.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }
    /**
     * Sends a praise for the loaded item. Unlike the other actions it works without login, adding
     * a uid only when a user is present, and the map is sent as is rather than through ParamUtils.
     */
    private void praiseContent() {
        if (liveDetail == null) return;
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        map.put("lid", liveDetail.getId());
        LogUtils.i("id-->" + bean.getId());

        Factory
                .provideHttpService()
                .livePraise(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        // Only a "200" reply changes the UI: the praise icon lights and the count
                        // comes from the reply. Other codes and errors leave both unchanged, and
                        // nothing here turns the icon back off.
                        if ("200".equals(baseEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            praiseNumberTx.setText(baseEntity.data.getPraisecount());

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }


    @Override
    public void initView() {

        setToolBarVisiable(true);
        llNewdetailCollection.setVisibility(View.VISIBLE);
        // A missing "bean" extra leaves bean null, and the next line then throws.
        bean = (LiveItemBean) getIntent().getSerializableExtra("bean");
        getLiveDetailData(bean.getVideoid());//得到网络服务数据
        // Any download started by the page is handed to whichever app handles ACTION_VIEW for that
        // URL.
        webview.setDownloadListener(new OnDownloadListener());

        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);// 启用H5应用缓存
        // The H5 app cache goes into a webView subfolder of the directory chosen by
        // getAllDiskCacheDir.
        webSetting.setAppCachePath(getAllDiskCacheDir() + File.separator + "webView");
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Below API 17 these three names are removed from the WebView's JavaScript interfaces. Any
        // failure is only printed, so setup continues.
        if (Build.VERSION.SDK_INT < 17) {
            try {
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Every URL goes to the default handling.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });


    }

    @Override
    public void finish() {
        // The page shown in the WebView is replaced with a blank one before the activity finishes.
        webview.loadUrl("about:blank");
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // ButterKnife.bind fills the @BindView fields and wires onViewClicked; the click handlers
        // and network callbacks all touch these fields.
        super.onCreate(savedInstanceState);
        //黄油刀控件绑定框架
        ButterKnife.bind(this);

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_livedetail;
    }

    /**
     * 获取缓存地址
     *
     * @return
     */
    public String getAllDiskCacheDir() {
        String cachePath = "";
        String sdcardState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File ExternalCacheFile = getApplicationContext()
                    .getExternalCacheDir();
            if (ExternalCacheFile != null) {
                if (!ExternalCacheFile.exists() || ExternalCacheFile.mkdir()) {
                    cachePath = ExternalCacheFile.getPath();
                }
            }
        }
        // An empty path after the external branch means the internal cache directory is used,
        // created first if missing.
        if (TextUtils.isEmpty(cachePath)) {
            File CacheFile = getApplicationContext().getCacheDir();
            if (!CacheFile.exists()) {
                CacheFile.mkdir();
            }
            cachePath = CacheFile.getPath();
        }

        return cachePath;
    }

    /**
     * 下载监听
     */
    private class OnDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(i);

        }

    }

    /**
     * Requests the detail by live id, adding the uid when logged in. On success, setData fills the
     * screen and addVisits then counts the view, so a visit is recorded only after the detail
     * arrives. Errors are only logged, which leaves liveDetail null.
     */
    private void getLiveDetailData(String liveid) {
        Map<String, String> maps = new HashMap<>();
        maps.put("liveId", liveid);//直播id
        if (spu.getUser() != null) {
            maps.put("uid", spu.getUser().getUid());
        }
        Factory
                .provideHttpService()
                .livedetail(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveDetailEntity>() {
                    @Override
                    public void call(LiveDetailEntity liveDetailEntity) {
                        setData(liveDetailEntity.data);
                        addVisits();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });

    }

    /**
     * 设置数据
     *
     * @param liveDetail 详情对象
     */
    private void setData(LiveItemBean liveDetail) {
        // Stored before the view updates, so the click actions work even if filling the views
        // below throws.
        this.liveDetail = liveDetail;
        // The try covers only the icon and count updates. An exception there is printed, and the
        // page URL is still loaded.
        try {
            // A flag of "1" selects the highlighted icon; any other value, or null, selects the
            // plain one.
            if ("1".equals(liveDetail.getIspraise())) {
                imgCollection.setImageResource(R.drawable.tabbar_collect_light);
            } else {
                imgCollection.setImageResource(R.drawable.tabbar_collect);
            }
            if ("1".equals(liveDetail.getIspraise())) {
                imgPraise.setImageResource(R.drawable.tabbar_like_light);
            } else {
                imgPraise.setImageResource(R.drawable.tabbar_like);
            }
            commentNumberTx.setText(liveDetail.getComcount());
            praiseNumberTx.setText(liveDetail.getPraisecount());
            collectionNumberTx.setText(liveDetail.getFavoritecount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads the detail page into the WebView, even if the view updates above failed.
        webview.loadUrl(liveDetail.getNewsurl());
    }

    /**
     * Reports one visit ("num" is "1") for the list item's id, with the uid when logged in. The
     * filter lets every reply through, the result is only logged, and errors are ignored.
     */
    public void addVisits() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", bean.getId());
        map.put("num", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        Factory
                .provideHttpService()
                .addvisit(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntityList, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntityList baseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntityList>() {
                    @Override
                    public void call(EmptyEntityList baseEntity) {
                        LogUtils.i("emptyEntityList----" + baseEntity.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

}
