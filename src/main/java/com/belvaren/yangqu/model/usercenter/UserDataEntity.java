/*
 * Flat Gson mapping of a user's profile fields plus a data list of UserBean. Unlike the BaseEntity
 * subclasses, it extends nothing.
 */
package com.belvaren.yangqu.model.usercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDataEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("uid")
    public String uid;
    @SerializedName("nickname")
    public String nickname;
    /**
     * The JSON key avatar_path lands in avatarPath, and renaming the Java field keeps working only
     * while this annotation names the key.
     */
    @SerializedName("avatar_path")
    public String avatarPath;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("sex")
    public String sex;
    @SerializedName("username")
    public String username;
    @SerializedName("wechat")
    public String wechat;
    @SerializedName("qq")
    public String qq;
    @SerializedName("sinaweibo")
    public String sinaweibo;
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public List<UserBean> data;
}
