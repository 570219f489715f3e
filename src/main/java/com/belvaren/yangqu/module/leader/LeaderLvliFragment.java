/*
 * Shows one page from the "url" argument in a WebView that onCreateView builds in code instead of
 * inflating a layout, giving it the id that ButterKnife then binds to lvli_webview. initView reads
 * the url and hands the WebView to NewsHtmlFragment.setUp before anything is loaded. initData
 * calls init, which loads the page at most once per view, guarded by isLoaded. onDestroyView stops
 * and destroys the WebView, clears the flag and unbinds, so a recreated view loads again.
 */
package com.belvaren.yangqu.module.leader;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.fragment.NewsHtmlFragment;
import com.tencent.smtt.sdk.WebView;

/**
 * Introduction tab (履历, the leader's CV) of LeaderDetailActivity: the leader's introduction page
 * in a WebView. The page is only a WebView, built in code with the id its binding looks up.
 */
public class LeaderLvliFragment extends NewsBaseFragment {

    @BindView(R.id.lvli_webview)
    WebView lvli_webview;

    private Unbinder unbinder;
    private String url;
    private String mTitle;
    /**
     * True once the current WebView has been given the url; keeps repeated init calls from
     * reloading the page.
     */
    private boolean isLoaded = false;

    public static LeaderLvliFragment newInstance(int position, String url) {
        LeaderLvliFragment f = new LeaderLvliFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("url", url);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        WebView webView = new WebView(inflater.getContext());
        // The id must be set before ButterKnife.bind below, or the required lookup of lvli_webview
        // fails.
        webView.setId(R.id.lvli_webview);
        layout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root = layout;
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initView() {
        url = getArguments() != null ? getArguments().getString("url") : null;
        NewsHtmlFragment.setUp(lvli_webview);
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void init() {
        // Does nothing if the page is already loaded, if the view is not bound yet, or if the url
        // is null or empty, so newInstance with a null url never loads anything.
        if (!isLoaded && lvli_webview != null && !TextUtils.isEmpty(url)) {
            isLoaded = true;
            lvli_webview.loadUrl(url);
        }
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
        if (lvli_webview != null) {
            lvli_webview.stopLoading();
            lvli_webview.destroy();
        }
        // Reset because the next onCreateView builds a fresh WebView that has loaded nothing.
        isLoaded = false;
        super.onDestroyView();
        // Unbinding comes after the WebView is destroyed above, since unbinding clears the bound
        // field.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
