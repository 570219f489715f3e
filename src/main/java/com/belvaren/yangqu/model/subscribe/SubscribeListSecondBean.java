/*
 * Gson model of one self-media account: the ids uid and tid, a type, nickname, avatar,
 * description, fan count and follow state, all as strings. Only isfocus has a setter, so the
 * follow state is the one field code can change in place after parsing. The other fields are
 * written only by Gson.
 */
package com.belvaren.yangqu.model.subscribe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A self-media account; Serializable because it is nested in the Serializable NewsBean.
 * isfocus "1" means followed.
 */
public class SubscribeListSecondBean implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("type")
    private String type;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatarPath;

    @SerializedName("desc")
    private String desc;

    @SerializedName("fans")
    private String fans;

    /**
     * Stays null when the response omits isfocus. Read it as a string, not a boolean; a check
     * written as "1".equals(isfocus) also copes with null.
     */
    @SerializedName("isfocus")
    private String isfocus;

    public String getUid() {
        return uid;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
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

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
