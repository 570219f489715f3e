package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of an article: the fields of a list item plus its share link and the user's flags;
 * Serializable because it is passed under "ndb". Flags are "1" for yes; comflag "0" disables
 * comments.
 */
public class NewsDetailBean extends NewsBean {

    @SerializedName("shareurl")
    private String shareurl;

    /**
     * Compare with "1"; any other value, including null, means not favorited.
     */
    @SerializedName("isfavorite")
    private String isfavorite;

    /**
     * Compare with "1"; any other value, including null, means not praised.
     */
    @SerializedName("ispraise")
    private String ispraise;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }
}
