package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.news.NewsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A day of the reading history with the news read that day. Every entry reports view type 0.
 */
public class HistoryDataEntity implements MultiItemEntity {

    /**
     * flag is kept as the raw string the server sends for the day.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("newslist")
    private List<NewsBean> newslist;

    public String getFlag() {
        return flag;
    }

    public List<NewsBean> getNewslist() {
        return newslist;
    }

    /**
     * A single layout is used for all days.
     */
    @Override
    public int getItemType() {
        // Always 0, so every day is bound to the layout registered for view type 0.
        return 0;
    }
}
