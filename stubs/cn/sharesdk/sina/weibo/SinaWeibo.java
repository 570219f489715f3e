/*
 * Stand-in for ShareSDK's SinaWeibo platform: a Platform named "SinaWeibo" (see cn.sharesdk.framework.Platform).
 * Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
