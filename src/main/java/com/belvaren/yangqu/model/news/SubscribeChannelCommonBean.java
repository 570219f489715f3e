/*
 * Subscription channel filled by Gson from id, celebrityid and categoryName. It has setters for id
 * and celebrityid, so those two can be changed after parsing, while categoryName is read-only.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subscription channel; Serializable because a fragment receives it under "bean".
 */
public class SubscribeChannelCommonBean implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Kept as a string like id; no check ties it to id or categoryName.
     */
    @SerializedName("celebrityid")
    private String celebrityid;

    @SerializedName("categoryName")
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCelebrityid() {
        return celebrityid;
    }

    public void setCelebrityid(String celebrityid) {
        this.celebrityid = celebrityid;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
