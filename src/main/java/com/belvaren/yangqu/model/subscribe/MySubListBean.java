/*
 * One followed account in the "my subscriptions" list. Gson fills it from the same uid, tid,
 * nickname, avatar_path and desc keys as FocusUserDetailBean, without fans or banner.
 */
package com.belvaren.yangqu.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * An account the user follows.
 */
public class MySubListBean {

    @SerializedName("uid")
    private String uid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Mapped from avatar_path, so the field can be renamed without breaking parsing.
     */
    @SerializedName("avatar_path")
    private String avatarPath;

    @SerializedName("desc")
    private String desc;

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
}
