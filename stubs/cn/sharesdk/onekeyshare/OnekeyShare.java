/*
 * Stand-in for ShareSDK's OnekeyShare: gathers what to share and, on show(), keeps it in
 * ShareSDK.sent() in place of sending it and reports onComplete (onCancel when no platform was set)
 * to the callback on the main thread. Written from the app's callers in this tree; it does no
 * network.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String platform;
    private PlatformActionListener callback;
    private boolean ssoDisabled;

    public OnekeyShare() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void show(Context context) {
        // With no platform set, ShareSDK's OnekeyShare shows a platform picker; this stub reports
        // onCancel at once instead.
        final Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        if (target != null) {
            target.SSOSetting(ssoDisabled);
            ShareSDK.record(new ShareSDK.Sent(target.getName(), title, titleUrl, text, url, imageUrl));
        }
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    l.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    l.onCancel(null, Platform.ACTION_SHARE);
                }
            }
        });
    }
}
