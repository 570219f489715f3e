package com.belvaren.yangqu.module.hudong.activity;

import com.belvaren.yangqu.module.news.activity.NWebViewActivity;

/**
 * A city newspaper of NewspagerFragment's grid (PageCtrl.start2NewsPagerActivity(ctx, url)): the
 * paper's site of the "url" extra in the one-page web screen. Not news.activity.NewsPagerActivity,
 * the e-paper reader with its own JS bridge.
 */
public class NewspagerActivity extends NWebViewActivity {

    @Override
    protected String getPageTitle() {
        // No fixed title is supplied for any paper; the base class receives null.
        return null;
    }
}
