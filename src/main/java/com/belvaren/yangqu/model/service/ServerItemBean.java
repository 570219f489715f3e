package com.belvaren.yangqu.model.service;

import com.google.gson.annotations.SerializedName;

/**
 * A service entry: type "1" opens a sub list, "3" a news list, other types open the link.
 */
public class ServerItemBean {

    @SerializedName("id")
    private String id;

    /**
     * id and tid are strings; compare them with equals, not ==.
     */
    @SerializedName("tid")
    private String tid;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("link")
    private String link;

    /**
     * Kept as a string, so test "1" and "3" with equals; link is used only for other values.
     */
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }
}
