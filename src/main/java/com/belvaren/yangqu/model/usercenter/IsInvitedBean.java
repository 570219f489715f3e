/*
 * Read-only Gson model of the invitation record: a flag, a username, an avatar and a creation
 * time, all as strings.
 */
package com.belvaren.yangqu.model.usercenter;

import com.google.gson.annotations.SerializedName;

/**
 * Who invited the user; flag "1" means the user was invited.
 */
public class IsInvitedBean {

    /**
     * A string, not a boolean; a check written as "1".equals(flag) also copes with null when the
     * key is missing.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("username")
    private String username;

    @SerializedName("avatar_path")
    private String avatar_path;

    @SerializedName("create_time")
    private String create_time;

    public String getFlag() {
        return flag;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getCreate_time() {
        return create_time;
    }
}
