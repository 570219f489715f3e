package com.belvaren.yangqu.module.hudong_wenda;

import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * The answer/comment page a question's H5 opens through zkwenda.gotoDetail(url) (extra "url").
 */
public class H5CommentDetailActivity extends WebviewActivity {
    @Override
    protected String getPageTitle() {
        // Fixed title "详情" (details), used for every answer or comment page.
        return "详情";
    }
}
