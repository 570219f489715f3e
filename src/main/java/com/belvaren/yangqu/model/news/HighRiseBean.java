package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A person of the "high rise" list; Serializable because it is passed to the detail screen
 * under "bean".
 */
public class HighRiseBean implements Serializable {

    @SerializedName("cid")
    private String cid;

    @SerializedName("cname")
    private String cname;

    /**
     * The Java name differs from the key "avatar_path". Without the SerializedName, Gson would
     * look for "avatarPath" and leave this null.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    @SerializedName("position")
    private String position;

    @SerializedName("content")
    private String content;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
