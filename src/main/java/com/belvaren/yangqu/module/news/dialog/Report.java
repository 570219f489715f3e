/*
 * Its constructor only reads the default locale's display language and tests it for the text 中文,
 * storing nothing.
 */
package com.belvaren.yangqu.module.news.dialog;

import java.util.Locale;

/**
 * 举报
 */

public class Report {

    public Report() {
        init();
    }

    private void init() {
        Locale l = Locale.getDefault();
        l.getDisplayLanguage().contains("中文");
    }
}
