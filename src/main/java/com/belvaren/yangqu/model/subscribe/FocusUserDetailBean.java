/*
 * Read-only Gson model of a followed account's profile: the ids uid and tid, nickname, avatar,
 * description, fan count and banner image, all strings.
 */
package com.belvaren.yangqu.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a followed account (writer or department).
 */
public class FocusUserDetailBean {

    @SerializedName("uid")
    private String uid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("nickname")
    private String nickname;

    /**
     * The JSON key avatar_path maps to the camel-case field avatarPath.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    @SerializedName("desc")
    private String desc;

    /**
     * The fan count is kept as the server's string, so it can be shown directly but must be parsed
     * before any arithmetic or sorting.
     */
    @SerializedName("fans")
    private String fans;

    @SerializedName("banner")
    private String banner;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getDesc() {
        return desc;
    }

    public String getFans() {
        return fans;
    }

    public String getBanner() {
        return banner;
    }
}
