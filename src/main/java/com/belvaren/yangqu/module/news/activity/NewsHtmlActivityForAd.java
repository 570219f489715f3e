package com.belvaren.yangqu.module.news.activity;

/**
 * Advertising link of the media matrix (JuzhenItemMainAdapter): the page of the "adstr" extra in
 * the one-page web screen.
 */
public class NewsHtmlActivityForAd extends NWebViewActivity {

    @Override
    protected String getPageUrl() {
        // Without an "adstr" extra, the empty-link toast shows and nothing loads.
        return getIntent().getStringExtra("adstr");
    }

    @Override
    protected String getPageTitle() {
        // A null title keeps the layout's toolbar text.
        return null;
    }
}
