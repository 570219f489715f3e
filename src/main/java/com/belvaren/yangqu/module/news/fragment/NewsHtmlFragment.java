/*
 * Shows a channel's link in the Tencent SDK WebView and loads it at most once for each created
 * view. initView reads the channel bean and position from the arguments and configures the view
 * through setUp. The page then loads from initData when it is the first tab (position 0) or was
 * flagged by setIsNeedRefresh, or from init() once the view exists. onDestroyView releases the
 * WebView and resets isLoaded, so a recreated view loads again.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.utils.LogUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5 channel page (type "2"): the channel's link shown in a WebView, loaded once the page is
 * first shown. Links open inside the page.
 */
public class NewsHtmlFragment extends NewsBaseFragment {

    private WebView webView;
    private NewsChannelBean channelbean;
    private int position = -1;
    private String mTitle;
    /**
     * Set by setIsNeedRefresh and cleared by every loadPage call, whether or not that call loads
     * anything.
     */
    private boolean isNeedRefresh = false;
    /**
     * Keeps a second loadUrl off the same view; it is set only when a non-empty link was actually
     * loaded.
     */
    private boolean isLoaded = false;

    public static NewsHtmlFragment newInstance(int position, NewsChannelBean newsport) {
        NewsHtmlFragment f = new NewsHtmlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsport);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshi_serviceh5fragment;
    }

    @Override
    public void initView() {
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        webView = (WebView) root.findViewById(R.id.mywebview);
        setUp(webView);
    }

    /**
     * The settings of the app's in-page web views: scripts and storage on, the page fitted to the
     * width, links opened inside the view.
     */
    public static WebSettings setUp(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in the same view and returning true keeps every followed link
                // inside this page instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        return settings;
    }

    @Override
    public void initData() {
        if (position == 0 || isNeedRefresh) {
            loadPage();
        }
    }

    @Override
    public void init() {
        // init() can be called before initView has run; the null check skips the load until the
        // view exists.
        if (webView != null) {
            loadPage();
        }
    }

    private void loadPage() {
        // Cleared before the isLoaded check, so a refresh asked for after the page has loaded does
        // not trigger a later load.
        isNeedRefresh = false;
        if (isLoaded) {
            return;
        }
        String url = channelbean != null ? channelbean.getLink() : null;
        LogUtils.i("channel url-->" + url);
        // A null or empty link loads nothing and leaves isLoaded false, so a later init() or
        // initData tries again.
        if (!TextUtils.isEmpty(url)) {
            isLoaded = true;
            webView.loadUrl(url);
        }
    }

    @Override
    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void onDestroyView() {
        // The load is stopped before destroy, and the field is nulled so an init() after this
        // point does nothing.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        // Reset so that the view created next time the page is shown loads its link again.
        isLoaded = false;
        super.onDestroyView();
    }
}
