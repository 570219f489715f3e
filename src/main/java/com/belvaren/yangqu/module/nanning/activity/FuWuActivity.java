package com.belvaren.yangqu.module.nanning.activity;

import com.belvaren.yangqu.module.news.activity.NWebViewActivity;

/**
 * Service page of a column strip entry (PageCtrl.start2FuWuDetialActivity): the page of the
 * "fuwuurl" extra in the one-page web screen.
 */
public class FuWuActivity extends NWebViewActivity {

    @Override
    protected String getPageUrl() {
        // Without a "fuwuurl" extra, the screen shows the empty-link toast and loads nothing.
        return getIntent().getStringExtra("fuwuurl");
    }

    @Override
    protected String getPageTitle() {
        // A null title keeps the toolbar text from the layout.
        return null;
    }
}
