package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the news tag response.
 */
public class NewsTagDataBean {

    @SerializedName("tags")
    private List<NewsTagBean> tags;

    /**
     * Null rather than empty when the tags key is absent.
     */
    public List<NewsTagBean> getTags() {
        return tags;
    }
}
