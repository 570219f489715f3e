/*
 * Stand-in for ShareSDK's QQ platform: a Platform named "QQ" (see cn.sharesdk.framework.Platform).
 * Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
