/*
 * Stand-in for ShareSDK's QZone platform: a Platform named "QZone" (see cn.sharesdk.framework.Platform).
 * Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
