package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A user the current user invited. Every entry reports view type 1.
 */
public class MyInviteBean implements MultiItemEntity {

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatar_path;

    /**
     * invitcode_time is kept as the raw string the server sends.
     */
    @SerializedName("invitcode_time")
    private String invitcode_time;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getInvitcode_time() {
        return invitcode_time;
    }

    /**
     * A single layout (type 1) is used for all entries.
     */
    @Override
    public int getItemType() {
        // Always 1; when mixed with type-0 entries in one adapter, this keeps their layouts apart.
        return 1;
    }
}
