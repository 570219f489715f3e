/*
 * Wraps the list under the JSON key common as NewsChannelBeanNew items; NewsChannelEntityNew
 * carries this wrapper.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelCommonBeanNew {
    @SerializedName("common")
    private List<NewsChannelBeanNew> common;

    public List<NewsChannelBeanNew> getCommon() {
        return common;
    }

    public void setCommon(List<NewsChannelBeanNew> common) {
        this.common = common;
    }
}
