/*
 * Hands WebviewActivity the About page's address and title: the ABOUTUS path with the installed
 * version name appended is turned into a full address by HttpClient.serverUrl.
 */
package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.api.InterfaceJsonfile;
import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.net.HttpClient;

/**
 * The About page (ABOUTUS), told the installed version.
 */
public class AboutActivity extends WebviewActivity {
    @Override
    protected String getPageUrl() {
        return HttpClient.serverUrl(InterfaceJsonfile.ABOUTUS + App.getVerName(this));
    }

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }
}
