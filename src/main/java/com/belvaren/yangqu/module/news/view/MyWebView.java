/*
 * Hosts a news detail page in a WebView and bridges it to the app. getView shows the loading
 * image, records the host of the requested URL and loads it. The WebViewClient keeps every
 * navigation inside the view, tracks the current URL, hides the loading image when a page finishes
 * and shows the error layout on failure. This object is registered as the JavaScript interface
 * imagelistner. Its methods forward share, play and login requests to the Handler as message
 * codes, open an image album or subscription page, resize the view, and give the user id only to
 * pages on the first loaded host.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.module.news.activity.Album_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.NetWorkHelper;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class MyWebView implements View.OnClickListener {
    private Activity mActivity;
    private WebView webview;
    private View root;
    private GifImageView loading_img_id;
    private LinearLayout ll_404_id;
    private hidewhile404 myhide;
    private final SPUtil spu;
    /**
     * Host of the first page loaded. It is set by getView or, if still null, by the first
     * onPageStarted, and checkUserLogin compares it with the host of currentUrl. It is volatile so
     * a read from another thread sees the latest write.
     */
    private volatile String pageHost;
    /**
     * URL of the page most recently started, updated in onPageStarted.
     */
    private volatile String currentUrl;

    public static MyWebView instance(NewsDetailActivity newsDetailActivity, hidewhile404 hidewhile404, Handler mHandler) {
        return new MyWebView(newsDetailActivity, hidewhile404, mHandler);
    }

    private ImageView img_subscribe_id, img_remove_subscribe_id;

    public String getWebviewUrl() {
        return webview.getUrl();
    }

    public boolean canGoBack() {
        return webview.canGoBack();
    }

    public void goback() {
        if (webview.canGoBack()) {
            webview.goBack();
        }
    }

    private Handler handler;

    public MyWebView(Activity mActivity, hidewhile404 myhide, Handler handler) {
        super();
        this.myhide = myhide;
        this.mActivity = mActivity;
        this.handler = handler;
        spu = SPUtil.getInstance();
        initView();
    }

    public View getView(String url) {
        loading_img_id.setImageResource(R.drawable.loadingblue);
        LogUtils.i("url5-->" + url);
        // Recorded before loading, so later pages from other hosts fail the check in
        // isPageFromLoadedHost.
        pageHost = hostOf(url);
        webview.loadUrl(url);
        return root;
    }

    private static String hostOf(String url) {
        // A null URL gives null. A URL with no host, such as a javascript: URL, also gives null
        // from Uri.getHost.
        return url == null ? null : Uri.parse(url).getHost();
    }

    private boolean isPageFromLoadedHost() {
        String host = hostOf(currentUrl);
        // Case-insensitive host match. It is false when either side has no host, for example when
        // currentUrl is still null before any page starts.
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    public WebView getWebview() {
        return webview;
    }

    private void initView() {
        SPUtil spu = SPUtil.getInstance();
        // The stored detail text size, which setWebViewTextSize turns into a zoom percentage.
        int textSize = spu.getNewsDetailTextSize();
        root = mActivity.getLayoutInflater().inflate(R.layout.view_my_webview, null);
        webview = (WebView) root.findViewById(R.id.webview_id);
        img_subscribe_id = root.findViewById(R.id.img_subscribe_id);
        img_remove_subscribe_id = root.findViewById(R.id.img_remove_subscribe_id);
        ll_404_id = root.findViewById(R.id.ll_404_id);
        loading_img_id = root.findViewById(R.id.loading_img_id);
        TextView refresh_id = root.findViewById(R.id.refresh_id);
        TextView error_id = root.findViewById(R.id.error_id);
        refresh_id.setOnClickListener(this);
        error_id.setOnClickListener(this);
        webview.setPictureListener(new WebView.PictureListener() {
            private int previousHeight;

            @Override
            public void onNewPicture(WebView view, Picture picture) {
                int newHeight = view.getContentHeight();
                // Only a change in content height triggers the resize script, so repeated pictures
                // at the same height do nothing.
                if (previousHeight != newHeight) {
                    previousHeight = newHeight;
                    LogUtils.e("WebView height" + newHeight);
                    view.loadUrl("javascript:MediaList.resize(document.body.getBoundingClientRect().height)");
                }
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);//启用
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(App.getInstance().getAllDiskCacheDir());

        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // imagelistner.
        webview.addJavascriptInterface(this, "imagelistner");
        webview.loadUrl("javascript:playNews()");
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        // Connectivity is checked only once, here, so the cache mode chosen stays for this view's
        // lifetime. When offline, cached copies are used first.
        if (NetWorkHelper.isNetConnected(mActivity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //无网,加载缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        setWebViewTextSize(textSize);
        //        重定向
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:MediaList.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                view.loadUrl("javascript:size(" + spu.getNewsDetailTextSize() + ")");
                view.loadUrl("javascript:playNews()");

            }
        });
        webview.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Maps the stored size to a text zoom percentage: 12 to 60, 14 to 80, 16 to 100, 18 to 115 and
     * 20 to 130. Any other value gives 100.
     */
    public void setWebViewTextSize(int textSize) {
        LogUtils.e("setWebViewTextSize 字体-->2" + textSize);
        WebSettings ws = webview.getSettings();
        switch (textSize) {
            case 12:
                ws.setTextZoom(60);
                break;
            case 14:
                ws.setTextZoom(80);
                break;
            case 16:
                ws.setTextZoom(100);
                break;
            case 18:
                ws.setTextZoom(115);
                break;
            case 20:
                ws.setTextZoom(130);
                break;
            default:
                ws.setTextZoom(100);
                break;
        }
    }

    @JavascriptInterface    //仍然必不可少
    public void resize(final float height) {
        // Layout changes go through the UI thread, because bridge methods may be called from
        // another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the full screen width, and a height in pixels from the page's CSS height
                // times density. For example, 800 at density 2.5 gives 2000px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        mActivity.getResources().getDisplayMetrics().widthPixels,
                        (int) ((height) * mActivity.getResources().getDisplayMetrics().density));
                webview.setLayoutParams(params);
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
            // Every navigation is loaded in this same view and reported as handled, so no link
            // leaves this WebView.
            view.loadUrl(urlNewString);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading_img_id.setVisibility(View.GONE);
            LogUtils.i("webview-->finish");
            LogUtils.e(url);
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Unspecified measure specs (0) give the height the content asks for. The result is
            // only logged.
            webview.measure(0, 0);
            int measuredHeight = webview.getMeasuredHeight();
            LogUtils.e("webview height:" + measuredHeight);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each started page updates currentUrl, but pageHost is set only if getView did not
            // already set it.
            currentUrl = url;
            if (pageHost == null) {
                pageHost = hostOf(url);
            }
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.i("webview-->finish3");
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.i("webview-->error");
            // Any load error replaces the page with the error layout and tells the hidewhile404
            // callback to hide.
            ll_404_id.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            myhide.hide();
        }
    }

    public interface hidewhile404 {
        void hide();
    }

    /**
     * 网页分享按钮的点击事件
     */
    @JavascriptInterface
    public void shareTo(String from) {
        LogUtils.i("JavascriptInterface-->666");
        // Maps the share target name to a Handler message code from 800 to 803. An unknown name
        // sends 0.
        int i = 0;
        if ("Moment".equals(from)) {
            i = 800;
        } else if ("Wechat".equals(from)) {
            i = 801;
        } else if ("Weibo".equals(from)) {
            i = 802;
        } else if ("QQ".equals(from)) {
            i = 803;
        }
        handler.sendEmptyMessage(i);
    }

    /**
     * 自定义图片的点击事件
     */
    @JavascriptInterface
    public void openImages(String curentSrc, String allSrcs) {
        LogUtils.i("img--1>" + curentSrc);
        LogUtils.i("img--2>" + allSrcs);
        // p ends as the index of the last entry equal to curentSrc, or 0 if none matches. For
        // example, "a,b,c" with "b" gives 1.
        int p = 0;
        ArrayList<String> imags = new ArrayList<String>();
        String[] arr = allSrcs.split(",");
        for (int i = 0; i < arr.length; i++) {
            String img = arr[i];
            imags.add(img);
            LogUtils.e("img----" + img);
            if (img.equals(curentSrc)) {
                p = i;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", "news");
        intent.putExtra("position", p);
        intent.putStringArrayListExtra("imags", imags);
        intent.setClass(mActivity, Album_Activity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_id:
                ll_404_id.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                // Refresh removes the error layout and reloads the current page.
                webview.reload();
                break;
            default:
                break;
        }
    }

    public interface PlayListener {
        void playMM();
    }

    public void setOnPlayClickListener(PlayListener playListener) {

    }

    /**
     * 自定义Video的点击事件
     */
    @JavascriptInterface
    public void playContent() {
        LogUtils.i("JavascriptInterface-->666");
        handler.sendEmptyMessage(666);
    }

    /**
     * 用户是否登录
     */
    @JavascriptInterface
    public String checkUserLogin() {
        LogUtils.i("JavascriptInterface-->getUid");
        // Pages whose host differs from the first loaded one get an empty string, the same as when
        // no user is logged in.
        if (!isPageFromLoadedHost()) {
            return "";
        }
        // When a user is logged in, the result is the uid and the device info joined by a comma.
        return spu.getUser() != null ? spu.getUser().getUid() + "," + DeviceUtils.getDeviceInfo(mActivity) : "";
    }

    /**
     * 用户登录
     */
    @JavascriptInterface
    public void doLogin() {
        LogUtils.i("JavascriptInterface-->777");
        handler.sendEmptyMessage(777);
    }

    @JavascriptInterface
    public void goForMediaList(String nid, String isSubscribe) {
        LogUtils.i("JavascriptInterface-->" + nid + "-->" + isSubscribe);
        // Passes the nid and isSubscribe supplied by the page through unchanged.
        PageCtrl.start2SubscribeDetailActivity(mActivity, nid, isSubscribe, "1");
    }
}
