/*
 * Gson fills the eight fields of one activity from their JSON keys. Every value is a String except
 * imgs, which is a list of picture addresses. The class exposes getters only.
 */
package com.belvaren.yangqu.model.active;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An activity in the activity lists; Serializable because it is passed to the detail screen
 * under the extra "bean".
 */
public class ActiveListBean implements Serializable {

    @SerializedName("nid")
    private String nid;

    @SerializedName("title")
    private String title;

    @SerializedName("headpic")
    private String headpic;

    /**
     * The start time is kept as the server's text; nothing here parses it into a date.
     */
    @SerializedName("starttime")
    private String starttime;

    @SerializedName("url")
    private String url;

    /**
     * Gson builds an ArrayList here, which is itself Serializable, so the list can be written out
     * along with the bean. The field stays null, not empty, when the key is missing.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("rtype")
    private String rtype;

    public String getNid() {
        return nid;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getRtype() {
        return rtype;
    }
}
