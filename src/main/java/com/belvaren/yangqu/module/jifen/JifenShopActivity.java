/*
 * Opens the points-shop page in the shared web screen, addressed by the current user's uid.
 */
package com.belvaren.yangqu.module.jifen;

import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * The points shop (JIFENSHOP H5) for the logged-in user.
 */
public class JifenShopActivity extends WebviewActivity {
    @Override
    protected String getPageUrl() {
        // With no user logged in, the uid is empty and the address ends in a bare "uid/".
        String uid = spu.getUser() != null ? spu.getUser().getUid() : "";
        return "http://news-app.example/jhxt/api.php?s=/ScoreShop/goodsList/siteid/21/uid/" + uid;
    }

    @Override
    protected String getPageTitle() {
        return "积分商城";
    }
}
