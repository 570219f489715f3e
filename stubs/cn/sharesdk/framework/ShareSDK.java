/*
 * Stand-in for ShareSDK's ShareSDK: hands out the platform objects by name and keeps, in place of
 * sending, every share the app makes (platform, title, text, urls, image) in a list a test reads
 * with ShareSDK.sent(). Written from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** One share as it would have been sent. */
    public static class Sent {
        public final String platform;
        public final String title;
        public final String titleUrl;
        public final String text;
        public final String url;
        public final String imageUrl;

        public Sent(String platform, String title, String titleUrl, String text, String url, String imageUrl) {
            this.platform = platform;
            this.title = title;
            this.titleUrl = titleUrl;
            this.text = text;
            this.url = url;
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "Sent{" + platform + ", title=" + title + ", text=" + text + ", url=" + url
                    + ", titleUrl=" + titleUrl + ", imageUrl=" + imageUrl + "}";
        }
    }

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final List<Sent> SENT = new ArrayList<>();

    /** The platform of that name (Wechat.NAME, QQ.NAME ...), or null for a name no platform has. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (WechatFavorite.NAME.equals(name)) {
                platform = new WechatFavorite();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** Keeps a share in place of sending it. */
    public static synchronized void record(Sent sent) {
        SENT.add(sent);
    }

    /** Every share kept so far, oldest first. */
    public static synchronized List<Sent> sent() {
        return Collections.unmodifiableList(new ArrayList<>(SENT));
    }

    public static synchronized void clearSent() {
        SENT.clear();
    }
}
