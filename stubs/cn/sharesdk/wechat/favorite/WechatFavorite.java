/*
 * Stand-in for ShareSDK's WechatFavorite platform: a Platform named "WechatFavorite" (see cn.sharesdk.framework.Platform).
 * Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME);
    }
}
