package com.belvaren.yangqu.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The author of a question; Serializable because it is nested in WenbaDetailBean.
 */
public class UserInfoBean implements Serializable {

    /**
     * Gson fills these from the quoted JSON keys, so a field can be renamed without breaking
     * parsing.
     */
    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatarPath;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
