package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * The invite ranking (PAIHANGBANG) opened from the invite page's "gopaihang", for the logged-in
 * user.
 */
public class WebViewActivity extends WebviewActivity {
    @Override
    protected String getPageUrl() {
        String uid = spu.getUser() != null ? spu.getUser().getUid() : "";
        return "http://203.0.113.10:8095/jhxtapi/app/User/inviteRank/uid/" + uid;
    }

    @Override
    protected String getPageTitle() {
        return "邀请排行榜";
    }
}
