package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.api.InterfaceJsonfile;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;
import com.belvaren.yangqu.net.HttpClient;

/**
 * The invite ranking (PAIHANGBANG) opened from the invite page's "gopaihang", for the logged-in
 * user.
 */
public class WebViewActivity extends WebviewActivity {
    @Override
    protected String getPageUrl() {
        // With no logged-in user the uid is empty, so the URL is the PAIHANGBANG path alone.
        String uid = spu.getUser() != null ? spu.getUser().getUid() : "";
        return HttpClient.serverUrl(InterfaceJsonfile.PAIHANGBANG + uid);
    }

    @Override
    protected String getPageTitle() {
        return "邀请排行榜";
    }
}
