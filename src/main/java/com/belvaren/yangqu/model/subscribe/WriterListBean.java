package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.news.NewsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of a writer news list response.
 */
public class WriterListBean {

    @SerializedName("list")
    private List<NewsBean> list;

    /**
     * News of one writer; null when the list key is absent.
     */
    public List<NewsBean> getList() {
        return list;
    }
}
