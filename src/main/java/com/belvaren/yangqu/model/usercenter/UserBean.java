/*
 * Gson model of the logged-in user's profile: id, nickname, avatar, description, sex, birthday,
 * region, invite code, level, status and bind id, all strings. Serializable so the whole object
 * can be stored and restored. ulevel is the only field that code can change after parsing.
 */
package com.belvaren.yangqu.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user; Serializable so it can be kept by SPUtil.
 */
public class UserBean implements Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one. A copy stored before the change may then fail to deserialize.
     */
    @SerializedName("uid")
    private String uid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatar_path;

    @SerializedName("desc")
    private String desc;

    @SerializedName("sex")
    private String sex;

    /**
     * Kept as the raw server string; no date parsing happens here.
     */
    @SerializedName("birthday")
    private String birthday;

    @SerializedName("region")
    private String region;

    @SerializedName("invitcode")
    private String invitcode;

    @SerializedName("ulevel")
    private String ulevel;

    @SerializedName("status")
    private String status;

    @SerializedName("bindid")
    private String bindid;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getDesc() {
        return desc;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRegion() {
        return region;
    }

    public String getInvitcode() {
        return invitcode;
    }

    /**
     * This is the only setter, so the level can be updated in place without reparsing the whole
     * user.
     */
    public void setUlevel(String ulevel) {
        this.ulevel = ulevel;
    }

    public String getStatus() {
        return status;
    }

    public String getBindid() {
        return bindid;
    }
}
