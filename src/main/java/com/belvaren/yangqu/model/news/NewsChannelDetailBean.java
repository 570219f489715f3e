package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a channel: its logo, name and number of news.
 */
public class NewsChannelDetailBean {

    /**
     * Each field stays null when the response omits its key.
     */
    @SerializedName("cnname")
    private String cnname;

    @SerializedName("logo")
    private String logo;

    /**
     * The count arrives as a string; parse it before any arithmetic.
     */
    @SerializedName("news_count")
    private String news_count;

    public String getCnname() {
        return cnname;
    }

    public String getLogo() {
        return logo;
    }

    public String getNews_count() {
        return news_count;
    }
}
