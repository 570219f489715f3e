/*
 * Wraps the JSON "list" array of the related-news response; Gson leaves it null, not empty, when
 * the key is missing.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the related-news response.
 */
public class NewsRelateBean {

    @SerializedName("list")
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
