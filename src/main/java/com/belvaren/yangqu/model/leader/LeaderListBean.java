/*
 * Gson maps "userinfo" to a LeaderInfo and "news" to a list of NewsBean; both are reachable only
 * through getters.
 */
package com.belvaren.yangqu.model.leader;

import com.belvaren.yangqu.model.news.NewsBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A leader with the latest news about them.
 */
public class LeaderListBean {

    /**
     * Null when the response has no "userinfo" object.
     */
    @SerializedName("userinfo")
    private LeaderInfo userinfo;

    @SerializedName("news")
    private List<NewsBean> news;

    public LeaderInfo getUserinfo() {
        return userinfo;
    }

    public List<NewsBean> getNews() {
        return news;
    }
}
