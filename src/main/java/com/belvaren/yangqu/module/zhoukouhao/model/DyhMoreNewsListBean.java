/*
 * Gson model wrapping the list field of a response.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

import com.belvaren.yangqu.model.news.NewsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the account news list response.
 */
public class DyhMoreNewsListBean {

    /**
     * Null when the reply has no "list" field.
     */
    @SerializedName("list")
    private List<NewsBean> list;

    public List<NewsBean> getList() {
        return list;
    }
}
