/*
 * Wraps the list under the JSON key common as NewsChannelBean items, which Gson fills by field
 * reflection.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelCommonBean {
    @SerializedName("common")
    private List<NewsChannelBean> common;

    public List<NewsChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBean> common) {
        this.common = common;
    }
}
