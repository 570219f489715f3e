/*
 * Gives WebviewActivity the disclaimer page: the MIANZE path made absolute by
 * HttpClient.serverUrl, shown under the title 免责声明.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.api.InterfaceJsonfile;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.net.HttpClient;

/**
 * The disclaimer page (MIANZE).
 */
public class MianZeActivity extends WebviewActivity {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.webview_id)
    WebView webView;
    @BindView(R.id.title_toolbar)
    TextView tv_title;

    @Override
    protected String getPageUrl() {
        // Unlike AboutActivity, nothing is appended; the path goes to serverUrl as it stands.
        return HttpClient.serverUrl(InterfaceJsonfile.MIANZE);
    }

    @Override
    protected String getPageTitle() {
        return "免责声明";
    }
}
