package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A system notification. Every entry reports view type 0.
 */
public class NotifyBean implements MultiItemEntity {

    @SerializedName("content")
    private String content;

    /**
     * create_time is not parsed here.
     */
    @SerializedName("create_time")
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * A single layout is used for all notifications.
     */
    @Override
    public int getItemType() {
        // Always 0, so the adapter needs a layout registered for view type 0.
        return 0;
    }
}
