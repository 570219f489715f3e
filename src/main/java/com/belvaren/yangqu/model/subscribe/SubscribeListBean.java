/*
 * Read-only Gson model of a subscription category: its id and display name, both kept as strings
 * from the JSON.
 */
package com.belvaren.yangqu.model.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription category.
 */
public class SubscribeListBean {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
