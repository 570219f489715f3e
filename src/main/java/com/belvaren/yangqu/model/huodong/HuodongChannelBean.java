package com.belvaren.yangqu.model.huodong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An activity channel (tab); Serializable because a fragment receives it in its arguments.
 */
public class HuodongChannelBean implements Serializable {

    /**
     * Setters let a channel be built without JSON. Parsed fields stay null when their key is
     * absent.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
