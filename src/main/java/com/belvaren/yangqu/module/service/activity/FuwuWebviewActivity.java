package com.belvaren.yangqu.module.service.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;

/**
 * A link followed out of the service H5 page (FuwuWebviewFragment), opened from its "url" extra
 * under the page's own title.
 */
public class FuwuWebviewActivity extends WebviewActivity {
    /**
     * The same ids as the views WebviewActivity finds for mWebView and mTitleView, so these are
     * the same views.
     */
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
}
