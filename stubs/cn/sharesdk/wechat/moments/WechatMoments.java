/*
 * Stand-in for ShareSDK's WechatMoments platform: a Platform named "WechatMoments" (see cn.sharesdk.framework.Platform).
 * Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
