package com.belvaren.yangqu.model.hudong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An expert of the Q&A section; Serializable because it is passed to the expert screen.
 */
public class DarenBean implements Serializable {

    /**
     * All fields are Strings, which keeps the bean Serializable. A new field of another type must
     * also be Serializable.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatar_path;

    @SerializedName("desc")
    private String desc;

    public String getId() {
        return id;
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
}
