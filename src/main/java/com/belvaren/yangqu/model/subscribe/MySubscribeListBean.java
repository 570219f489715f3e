/*
 * Wraps the response's "list" array as MySubListBean entries; it stays null, not empty, when the
 * key is missing.
 */
package com.belvaren.yangqu.model.subscribe;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the "my subscriptions" response.
 */
public class MySubscribeListBean {

    @SerializedName("list")
    private List<MySubListBean> list;

    public List<MySubListBean> getList() {
        return list;
    }
}
