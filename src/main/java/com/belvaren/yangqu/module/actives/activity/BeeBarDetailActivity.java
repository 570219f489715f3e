/*
 * Shows a bee-bar item's page in a WebView and lets the user comment on it, praise it or share it.
 * initView reads the "bean", "type" and "title" extras and configures the WebView, and initData
 * then loads the bean's show URL. Click handlers open an InputPop whose text goes to sendComment,
 * call praiseContent, or open a ShareDialog. Both network calls run on the io scheduler and handle
 * their results on the main thread. Scripts in the page can call goPersonPager through the
 * "MediaList" JavaScript interface to open a user's page.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.PraiseNumEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.dialog.InputPop;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BeeBarDetailActivity extends ToolBarActivity {


    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.webview_id)
    WebView webviewId;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    /**
     * Comes from the serialized "bean" intent extra; initView, initData and the click handlers use
     * it without a null check, so the extra must be present.
     */
    private BeeBarBean bean;
    /**
     * Sent as "barName" in both the comment and praise requests.
     */
    private String type;
    /**
     * Overwritten with the bean's share URL on every share click before the dialog is built.
     */
    private String sharelink = "";
    private String title;
    /**
     * Created on the first comment request and reused afterwards, so its listener always routes
     * text to sendComment.
     */
    private InputPop inputPop;

    @Override
    public int setMyContentView() {
        return R.layout.activity_beebar_detail;
    }

    @Override
    public void initView() {

        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bean = (BeeBarBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        // The praise icon starts in its lit state whether or not this user has praised the item.
        imgPraise.setImageResource(R.drawable.tabbar_like_light);
        // praiseContent later parses this text as an int and increments it, so it must hold a
        // plain number for the count to update.
        praiseNumberTx.setText(bean.getPraiseNum());
        tv_title.setText(title);
        WebSettings webSettings = webviewId.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//是否显示缩放modeView
        webSettings.setUseWideViewPort(true); //将图片调整到合适的大小
        //设置每一行加载
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); //放大比例缩放
        // Exposes this activity's @JavascriptInterface methods, such as goPersonPager, to page
        // scripts under the name "MediaList".
        webviewId.addJavascriptInterface(this, "MediaList");
        // An empty WebViewClient makes links open inside this WebView rather than in an external
        // browser.
        webviewId.setWebViewClient(new WebViewClient() {
        });
        // The hardware back key first walks back through the WebView's history. It returns true
        // only when a page was popped, so the activity handles back when there is no history left.
        webviewId.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isBack = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webviewId.canGoBack()) {
                        webviewId.goBack();
                        isBack = true;
                    }
                }
                return isBack;
            }
        });
    }

    @OnClick({R.id.ll_newdetail_share, R.id.img_back, R.id.ll_newdetail_comments, R.id.ll_newdetail_praise, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Same rule as the back key: go back in web history if possible, otherwise close
                // the activity.
                if (webviewId != null && webviewId.canGoBack()) {
                    webviewId.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_back:
                // img_back opens the same comment popup as the comments button, and only for a
                // logged-in user.
                if (spu.getUser() != null) {
                    //弹窗
                    popCommentActivity();
                } else {
                    TUtils.toast("请登录");
                }
                break;
            case R.id.ll_newdetail_comments:
                //写评论 弹窗
                if (spu.getUser() != null) {
                    //弹窗
                    popCommentActivity();
                } else {
                    TUtils.toast("请登录");
                }
                break;
            case R.id.ll_newdetail_praise:
                praiseContent();
                break;
            case R.id.ll_newdetail_share:
                sharelink = bean.getShareUrl();
                String imgurl = null;
                // The first photo, if there is one, becomes the share image; with no photos the
                // dialog gets null.
                if (bean.getPhotoes() != null && bean.getPhotoes().size() > 0) {
                    imgurl = bean.getPhotoes().get(0);
                    LogUtils.i("photo-->" + imgurl);
                }
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(), sharelink, imgurl, 1);
                dialog.show();
                break;
        }
    }

    private void popCommentActivity() {
        if (inputPop == null) {
            inputPop = new InputPop(activity, new InputPop.InputListener() {
                @Override
                public void inputstr(String string) {
                    sendComment(string);
                }
            });
        }
        inputPop.setFocusable(true);
        // Anchored at the bottom of the root_ll layout.
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only reached from the popup, which opens only when a user is logged in. That matters because
     * spu.getUser() is dereferenced here without a check.
     */
    private void sendComment(String string) {
        Map<String, String> p = new HashMap<>();
        p.put("uid", spu.getUser().getUid());
        p.put("barName", type);
        p.put("barId", bean.getId());
        p.put("content", string);
        p.put("siteid", "1");
        LogUtils.i("type-->" + type);
        LogUtils.i("uid-->" + spu.getUser().getUid());
        LogUtils.i("barId-->" + bean.getId());
        LogUtils.i("content-->" + string);
        Factory.provideHttpService()
                .beebarComment(ParamUtils.getRequestParam(p))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        LogUtils.i("200-->" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        }
                        LogUtils.i("200失败");
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            TUtils.toast("评论成功");
                            // After a successful comment the page is reloaded.
                            webviewId.reload();
                        } else {
                            TUtils.toast(baseEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("throwable-->" + throwable.toString());
                        throwable.getStackTrace();
                        TUtils.toast("评论失败");
                    }
                });
    }

    private void praiseContent() {
        Map<String, String> p = new HashMap<>();
        // The uid is added only for a logged-in user, while the device UUID is always sent, so a
        // guest can still praise.
        if (spu.getUser() != null) {
            p.put("uid", spu.getUser().getUid());
        }
        p.put("barName", type);
        p.put("barId", bean.getId());
        p.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService()
                .praiseJuba(ParamUtils.getRequestParam(p))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PraiseNumEntity>() {
                    @Override
                    public void call(PraiseNumEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.message);
                        if ("200".equals(baseEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            TUtils.toast("点赞成功");
                            // The count is raised from the displayed text rather than from the
                            // server: "12" becomes "13". If the text is not a number, parseInt
                            // throws, the exception is caught, and the count stays as it was.
                            String count = praiseNumberTx.getText().toString();
                            try {
                                int countNew = Integer.parseInt(count);
                                countNew = countNew + 1;
                                praiseNumberTx.setText(countNew + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the praise request, including a network failure, is shown
                        // with the already-praised toast.
                        TUtils.toast("您已点赞");
                        LogUtils.i("praise-->" + throwable);
                    }
                });
    }

    @Override
    public void initData() {
        // Uses the bean read in initView, so this relies on initView having run first.
        webviewId.loadUrl(bean.getShowUrl());
    }

    /**
     * Called by page JavaScript through the "MediaList" bridge with a user id. WebView invokes
     * such methods on its own background thread, not the UI thread. It opens PersonPageActivity
     * with that uid and plays the start animation.
     */
    @JavascriptInterface
    public void goPersonPager(String uid) {
        Intent mIntent = new Intent();
        mIntent.putExtra("uid", uid);
        mIntent.setClass(activity, PersonPageActivity.class);
        startActivity(mIntent);
        AAnim.ActivityStartAnimation(this);
    }
}
