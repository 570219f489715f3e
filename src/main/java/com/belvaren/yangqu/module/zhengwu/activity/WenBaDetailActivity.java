/*
 * Shows one question topic in a Tencent X5 WebView and adds a bottom bar for sharing, liking and
 * commenting. initView reads the serialized WenbaDetailBean and the reply label from the intent,
 * builds the page URL from the topic URL, the user id and the device id, then loads it. Page
 * script can call goPersonPager through the "MediaList" JavaScript bridge to open a user's
 * profile. Likes and comments are posted with RxJava: each request runs on an IO thread, a
 * progress dialog stays up until the result arrives on the main thread, and the result is shown as
 * a toast.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.module.news.dialog.InputPop;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WenBaDetailActivity extends ToolBarActivity {
    @BindView(R.id.root_ll)
    RelativeLayout rootLl;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.webiew_id)
    WebView mywebview;
    @BindView(R.id.tv_replay_id)
    TextView tv_replay_id;

    /**
     * Comes from the intent extra "bean" and is dereferenced straight away in initView, so
     * starting this screen without it throws.
     */
    private WenbaDetailBean bean;
    private String bottomname;
    /**
     * Created on the first comment tap and reused afterwards, so its listener is wired only once.
     */
    private InputPop inputPop;
    private String url;
    /**
     * Used after a comment attempt to close the soft keyboard that the input popup opened.
     */
    private InputMethodManager imm;

    /**
     * Left empty because all setup needs the intent and runs in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public int setMyContentView() {
        return R.layout.wenba_detail;
    }

    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setToolBarVisiable(true);
        Intent intent = getIntent();
        bean = (WenbaDetailBean) intent.getSerializableExtra("bean");
        bottomname = intent.getStringExtra("bottomname");
        // The caller supplies the reply button's text through the "bottomname" extra.
        tv_replay_id.setText(bottomname);
        url = bean.getTopicurl();
        LogUtils.i("url-->" + url);
        // For topic URL T, device id D and logged-in user 42, the page loaded is
        // T/uid/42/device/D; with nobody logged in it is T/0/device/D.
        if (spu.getUser() != null) {
            url += "/uid/" + spu.getUser().getUid();
        } else {
            url += "/0";
        }
        url += "/device/" + DeviceUtils.getMyUUID(this);
        LogUtils.i("url-->" + url);
        WebSettings mWebSettings = mywebview.getSettings();
        mWebSettings.setDisplayZoomControls(false);
        // JavaScript must be on for the page to reach the MediaList bridge registered below.
        mWebSettings.setJavaScriptEnabled(true);                 // 支持js
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);              //设置缩放方法
        // Wide viewport plus overview mode zoom the page out to fit the screen width, and
        // single-column layout reflows text to that width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        // Exposes this activity to page script as MediaList; only methods marked
        // @JavascriptInterface, here goPersonPager, can be called.
        mywebview.addJavascriptInterface(this, "MediaList");
        mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Needed so that window.alert in the page shows a native dialog.
        mywebview.setWebChromeClient(new MyWebChromeClient());
        mywebview.loadUrl(url);
    }

    @OnClick({ R.id.ll_id_1, R.id.ll_id_3, R.id.ll_id_2 })
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_1:
                shareWenba();
                break;
            case R.id.ll_id_3:
                // Liking without a login only shows a toast, while commenting without a login
                // opens the login screen.
                if (spu.getUser() != null) {
                    praiseQuestion();
                } else {
                    TUtils.toast("请登录");
                }
                break;
            case R.id.ll_id_2:
                if (spu.getUser() != null) {
                    popCommentActivity();
                } else {
                    PageCtrl.start2LoginActivity(this);
                }
                break;
        }
    }

    private void shareWenba() {
        ShareDialog shareDialog;
        // Uses the topic's headpic as the share image and falls back to the shared_img string
        // resource when it is null or empty.
        String imgurl = null;
        if (bean.getHeadpic() != null) {
            imgurl = bean.getHeadpic();
        }
        if (StringUtils.isEmpty(imgurl)) {
            imgurl = getResources().getString(R.string.shared_img);
        }
        shareDialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(), bean.getShareUrl(),
                imgurl, 1);
        shareDialog.show();
    }

    private void popCommentActivity() {
        // Does nothing when no bean is present; otherwise it shows the reusable input popup, whose
        // submitted text goes to sendComment.
        if (bean != null) {
            if (inputPop == null) {
                inputPop = new InputPop(activity, new InputPop.InputListener() {
                    @Override
                    public void inputstr(String str) {
                        sendComment(str);
                    }
                });
            }
            inputPop.setFocusable(true);
            // The popup is anchored to the bottom of the root layout.
            inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Assumes a logged-in user, because spu.getUser() is dereferenced without a check; viewClick
     * only calls this path after checking login.
     */
    private void sendComment(String str) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("topicid", bean.getId());
        map.put("content", str);
        map.put("siteid", "1");
        Factory.provideHttpService()
                .wenbaComment(
                        ParamUtils.getRequestParam(map)
                )
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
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
                .subscribe(
                        new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity entity) {
                                disMissDialog();
                                // Code "200" counts as success: the keyboard is hidden, a toast is
                                // shown and the page reloads to show the new comment. Any other
                                // code hides the keyboard and toasts the server's message.
                                if ("200".equals(entity.code)) {
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    TUtils.toast("您的话题已成功提交，请刷新查看");
                                    mywebview.reload();
                                } else {
                                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    TUtils.toast(entity.message);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                                disMissDialog();
                            }
                        }
                );
    }

    /**
     * Sends a like for the current topic with type "1", using DeviceUtils.getDeviceInfo rather
     * than the UUID used elsewhere in this activity, and requires a logged-in user.
     */
    private void praiseQuestion() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getDeviceInfo(this));
        map.put("id", bean.getId());
        map.put("type", "1");
        map.put("siteid", "1");
        Factory.provideHttpService().praiseComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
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
                .subscribe(
                        new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity entity) {
                                // The progress dialog is dismissed in both callbacks, so it never
                                // stays up after a reply or an error.
                                disMissDialog();
                                if ("200".equals(entity.code)) {
                                    TUtils.toast("点赞成功");
                                } else {
                                    TUtils.toast(entity.message);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TUtils.toast("评论失败");
                                disMissDialog();
                            }
                        }
                );
    }

    /**
     * Called by page script with a user id and opens PersonPageActivity for that id, using the
     * app's start animation.
     */
    @JavascriptInterface
    public void goPersonPager(String uid) {
        LogUtils.i("uid-->" + uid);
        Intent mIntent = new Intent();
        mIntent.putExtra("uid", uid);
        mIntent.setClass(activity, PersonPageActivity.class);
        startActivity(mIntent);
        AAnim.ActivityStartAnimation(this);
    }

    /**
     * Shows a JavaScript alert as a non-cancelable native dialog. Because it cannot be dismissed
     * any other way, OK is the only way out, and that button calls jsResult.confirm, which lets
     * the paused page script continue. Returning true tells the WebView the alert has been
     * handled.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult jsResult) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    jsResult.confirm();
                                }
                            }).setCancelable(false).create().show();
            return true;
        }
    }
}
