/*
 * Shows one question from the list in the smtt WebView and keeps a native bottom bar of comment
 * and praise counts in step with the server. The WendaItemBean passed in the intent supplies the
 * id for every request and also the page URL. getDetailInfo fills the counts when the screen opens
 * and runs again after a successful comment or praise. Commenting and praising need a logged-in
 * user from spu; otherwise the login screen opens. The loaded page can call back through the
 * zkwenda bridge to open a comment detail page, and after a comment is posted the activity calls
 * the page's refreshData function.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.hudong.RealEmptyEntity;
import com.belvaren.yangqu.model.hudong.StringEntity;
import com.belvaren.yangqu.model.hudong.WenbaDetailEntity;
import com.belvaren.yangqu.model.hudong.WendaItemBean;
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

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WendaDetailActivity extends ToolBarActivity {


    @BindView(R.id.webview_id)
    WebView webview_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.comment_number_tx)
    TextView commentNumberTx;
    @BindView(R.id.img_praise)
    ImageView imgPraise;
    @BindView(R.id.praise_number_tx)
    TextView praiseNumberTx;
    @BindView(R.id.img_collection)
    ImageView imgCollection;

    /**
     * Built on first use in popCommentActivity and kept, so later comment taps reuse the same
     * popup.
     */
    private InputPop inputPop;
    /**
     * Set once in initView from the "bean" extra. Every request and the share dialog read it
     * without a null check, so the activity must be started with that extra.
     */
    private WendaItemBean bean;

    @Override
    public int setMyContentView() {
        return R.layout.layout_wendadetail;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);

        title_toolbar.setText("问答详情");

        // Read before getDetailInfo and the loadUrl calls below, because both need its id and
        // detail URL.
        bean = (WendaItemBean) getIntent().getSerializableExtra("bean");

        // The request runs on an io thread and its result is applied on the main thread later, so
        // until then the bar keeps whatever its views already held.
        getDetailInfo();

        // Settings are applied before loadUrl so the first page load already has JavaScript and
        // DOM storage enabled and uses the wide, zoomable single-column layout.
        WebSettings webSettings = webview_id.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview_id.setWebViewClient(new WebViewClient());
        webview_id.setWebChromeClient(new MyWebChromeClient());
        // For a logged-in user the uid is appended as a path segment: a detail URL D with uid 42
        // loads D/uid/42. Guests load D unchanged.
        if (spu.getUser() != null) {
            webview_id.loadUrl(bean.getDetail_url() + "/uid/" + spu.getUser().getUid());
        } else {
            webview_id.loadUrl(bean.getDetail_url());
        }
        // Exposes this activity to page scripts under the name zkwenda; gotoDetail is the method
        // here marked for that bridge.
        webview_id.addJavascriptInterface(this, "zkwenda");
    }

    /**
     * Handles the back, comment, praise and share buttons; a bound view whose id matches no case
     * does nothing.
     */
    @OnClick({2131820589, 2131820871, 2131820874, 2131820970, 2131820877, 2131820838})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back steps through the WebView's history first and closes the activity only when
                // there is no page to return to.
                if (null != webview_id && webview_id.canGoBack()) {
                    webview_id.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_back:
                // This case opens the comment input for a logged-in user and sends guests to login
                // instead.
                if (spu.getUser() != null) {
                    popCommentActivity();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_praise:
                if (spu.getUser() != null) {
                    praiseContent();
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.ll_newdetail_share:
                // The share image is the first headpic entry, or an empty string when the list is
                // null or empty. The shared link is the detail URL plus /share/1, without the uid
                // segment.
                String img = "";
                if (bean.getHeadpic() != null && bean.getHeadpic().size() > 0)
                    img = bean.getHeadpic().get(0);
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(), "", bean.getDetail_url() + "/share/1", img, 1);
                dialog.show();
                break;
        }
    }

    /**
     * Each string submitted in the popup goes to sendComment; the popup is shown at the bottom of
     * root_ll.
     */
    private void popCommentActivity() {
        if (inputPop == null) {
            inputPop = new InputPop(activity, new InputPop.InputListener() {
                @Override
                public void inputstr(String content) {
                    sendComment(content);
                }
            });
        }
        inputPop.setFocusable(true);
        inputPop.showAtLocation((View) findViewById(R.id.root_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads spu.getUser() without a check, so it relies on being reached only through the
     * logged-in branch of onViewClicked. Unlike the praise and detail requests, the map is wrapped
     * by ParamUtils.getRequestParam before sending.
     */
    private void sendComment(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("qid", bean.getId());
        map.put("uid", spu.getUser().getUid());
        map.put("content", content);
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().
                createComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RealEmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(RealEmptyEntity baseEntity) {
                        LogUtils.i("200-->" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RealEmptyEntity>() {
                    @Override
                    public void call(RealEmptyEntity integerBaseEntity) {
                        // On code 200 the page reloads its own data through refreshData, and
                        // getDetailInfo refreshes the native comment count. Any other code shows
                        // the server's message.
                        if ("200".equals(integerBaseEntity.code)) {
                            TUtils.toast("评论成功");
                            webview_id.loadUrl("javascript:refreshData()");
                            getDetailInfo();
                        } else {
                            TUtils.toast(integerBaseEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors only produce a failure toast; the counts are
                        // not fetched again.
                        TUtils.toast("评论失败");
                    }
                });
    }

    /**
     * Sends a praise of type 1 for this question. On code 200 the lit icon is set at once, then
     * getDetailInfo reloads the count and icon from the server. Other codes and errors are only
     * logged, leaving the bar as it was.
     */
    private void praiseContent() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("praiseid", bean.getId());
        map.put("type", "1");
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().
                praiseWenda(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StringEntity>() {
                    @Override
                    public void call(StringEntity baseEntity) {
                        LogUtils.i("praise-->" + baseEntity.message);
                        if ("200".equals(baseEntity.code)) {
                            imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            getDetailInfo();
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
     * Shared refresh for the bottom bar, called when the screen opens and after each successful
     * comment or praise. The uid is sent only when a user is logged in. Non-200 responses and
     * errors are ignored, so the previous values stay.
     */
    private void getDetailInfo() {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("id", bean.getId());
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        Factory.provideHttpService().
                getWenbaDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WenbaDetailEntity>() {
                    @Override
                    public void call(WenbaDetailEntity baseEntity) {
                        if ("200".equals(baseEntity.code)) {
                            commentNumberTx.setText(baseEntity.data.getAnswernum());
                            praiseNumberTx.setText(baseEntity.data.getPraisenum());
                            // ispraised picks the lit or the plain praise icon, replacing the icon
                            // set earlier by praiseContent.
                            if (baseEntity.data.isIspraised()) {
                                imgPraise.setImageResource(R.drawable.tabbar_like_light);
                            } else {
                                imgPraise.setImageResource(R.drawable.item_praise);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * After the base finish, the WebView is pointed at about:blank so the question page is
     * replaced.
     */
    @Override
    public void finish() {
        super.finish();
        webview_id.loadUrl("about:blank");
    }

    /**
     * 继承自com.tencent.smtt.sdk.WebChromeClient的类，这里用来处理网页中Javascript的alert对话框
     */
    public class MyWebChromeClient extends WebChromeClient {

        /**
         * Shows a page's alert() as a native dialog. Returning true tells the WebView the alert is
         * handled here, and the script stays paused until confirm() is called from the OK button.
         * The dialog cannot be cancelled, so OK is the way to close it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final JsResult finalJsResult = result;
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalJsResult.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }

    /**
     * Called by page scripts through the zkwenda bridge; the given url is passed as the "url"
     * extra to H5CommentDetailActivity.
     */
    @JavascriptInterface
    public void gotoDetail(String url) {
        LogUtils.e("url:" + url);
        Intent intent = new Intent(activity, H5CommentDetailActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
