package com.belvaren.yangqu.module.personal.acticity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;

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
        return "http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99392.html";
    }

    @Override
    protected String getPageTitle() {
        return "免责声明";
    }
}
