package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.app.App;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * The About page (ABOUTUS), told the installed version.
 */
public class AboutActivity extends WebviewActivity {
    @Override
    protected String getPageUrl() {
        return "http://203.0.113.10:8095/files/app/yangqu/html/News/202002/25/99393.html?version=" + App.getVerName(this);
    }

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }
}
