/*
 * Shows one e-paper article in a WebView. onCreate hides the toolbar views, then init reads the
 * URL and title from the intent extras SZB_URL and SZB_TITLE and loads that URL. After each
 * finished load, the page's JavaScript size function is called with the stored text size. The
 * buttons go back, open a share dialog, or open a font size dialog. A FontSizeEvent saves the new
 * size and applies it to the current page.
 */
package com.belvaren.yangqu.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.ChangeTextFontSizeDialog;
import com.belvaren.yangqu.model.event.FontSizeEvent;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.utils.LogUtils;

import de.greenrobot.event.Subscribe;

/**
 * 电子报详情
 */

public class NewsSzbDetailActivity extends ToolBarActivity {

    @BindView(R.id.szb_wv)
    WebView mWebview;

    @BindView(R.id.top_view)
    AppBarLayout top_view;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private boolean mIsLoadError = false;

    /**
     * Releases the WebView before the base class tears down the activity; the null check skips
     * this when no view was bound.
     */
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_toolbar.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        setToolBarVisiable(false);
        top_view.setVisibility(View.GONE);
        init();
    }

    private void init() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished load, including links followed inside the page,
                // so the saved size is reapplied each time. It relies on the page defining a
                // JavaScript function named size; a stored size of 2 becomes "javascript:size(2)".
                mWebview.loadUrl("javascript:size("+spu.getNewsPaperTextSize()+")");
            }
        });
        // If the launching intent lacks SZB_URL, null is passed to loadUrl.
        mUrl = getIntent().getStringExtra(SZB_URL);
        mTitle = getIntent().getStringExtra(SZB_TITLE);
        mWebview.loadUrl(mUrl);
    }

    /**
     * Intent extra keys; callers must put the URL and title under these exact constants.
     */
    public static final String SZB_URL = "SZBuRL";
    public static final String SZB_TITLE = "SZBTITLEE";
    private String mUrl;

    @Override
    public int setMyContentView() {
        return R.layout.activity_news_szb_detial;
    }

    private String mTitle;

    @OnClick({R.id.ll_back_2, R.id.newspaper_top_share,R.id.newpaper_top_textfont})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_2:
                finish();
                break;
            case R.id.newspaper_top_share:
                String imgurl = getResources().getString(R.string.shared_img);
                // Shares the URL shown now, which can differ from mUrl after navigating inside the
                // page.
                String sharelink = mWebview.getUrl();
                ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, mTitle, "", sharelink, imgurl, 1);
                dialog.show();
                break;
            case R.id.newpaper_top_textfont:
                new ChangeTextFontSizeDialog(this,2) {
                    @Override
                    public void canceled() {
                    }
                }.show();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the size first so that later pages pick it up in onPageFinished, then applies it to
     * the page already shown.
     */
    @Subscribe
    public void onEventMainThread(FontSizeEvent event){
        LogUtils.e("fontsize changed:"+event.getFontSize());
        spu.setNewsPaperTextSize(event.getFontSize());
        mWebview.loadUrl("javascript:size("+event.getFontSize()+")");
    }

}
