package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.news.NewsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the collection response: the collected news.
 */
public class CollectDataEntity {

    @SerializedName("list")
    private List<NewsBean> list;

    /**
     * Collected news; null rather than empty when the response has no list.
     */
    public List<NewsBean> getList() {
        return list;
    }
}
