package com.belvaren.yangqu.module.newspaper;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.module.news.fragment.NewsHtmlFragment;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * One e-paper of NewsPaperActivityNew (daily or evening paper): the paper's layout pages, an H5
 * site, shown in a WebView. Links open inside it.
 */
public class NewsPaperFragment extends BaseFragment {

    @BindView(R.id.mywebview)
    WebView mywebview;

    private String url;

    public static NewsPaperFragment newInstance(String url) {
        NewsPaperFragment f = new NewsPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int setMyContentView() {
        return R.layout.layout_banshi_serviceh5fragment;
    }

    @Override
    public void initView() {
        // With no arguments url stays null and initData then loads nothing.
        url = getArguments() != null ? getArguments().getString("url") : null;
        // Uses the WebView setup shared with NewsHtmlFragment, then adds zoom for the paper's
        // layout pages: pinch zoom on, on-screen zoom buttons hidden.
        WebSettings settings = NewsHtmlFragment.setUp(mywebview);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    @Override
    public void initData() {
        // A missing or empty url leaves the WebView blank instead of loading an empty address.
        if (!TextUtils.isEmpty(url)) {
            mywebview.loadUrl(url);
        }
    }

    /**
     * Goes one page back in the paper; false when it is on its first page.
     */
    public boolean goBack() {
        if (mywebview != null && mywebview.canGoBack()) {
            mywebview.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mywebview != null) {
            // Stops any load still running before destroy(), since the view is not used after
            // this.
            mywebview.stopLoading();
            mywebview.destroy();
        }
        super.onDestroyView();
    }
}
