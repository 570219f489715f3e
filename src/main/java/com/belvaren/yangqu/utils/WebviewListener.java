/*
 * Exposes login state to JavaScript in a WebView. getUserId returns the stored uid or an empty
 * string. gotoLogin opens LoginActivity only when no user is stored, and otherwise shows a toast
 * saying the user is already logged in.
 */
package com.belvaren.yangqu.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.belvaren.yangqu.module.personal.acticity.LoginActivity;

public class WebviewListener {

    private Context context;
    private SPUtil spUtil;

    public WebviewListener(Context cnt) {
        context = cnt;
        spUtil = SPUtil.getInstance();
    }

    @JavascriptInterface
    public String getUserId() {
        return spUtil.getUser() != null ? spUtil.getUser().getUid() : "" ;
    }

    @JavascriptInterface
    public void gotoLogin() {
        if (spUtil.getUser() == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else{
            TUtils.toast("已经登陆");
        }
    }


}
