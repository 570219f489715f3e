/*
 * Holds an interval string and a list of NewsFlashBean, which Gson reads from the keys interval
 * and flash; both fields are public and have no accessors.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 实时新闻数据实体类
 */
public class NewsFlashDataEntity implements Serializable {

    @SerializedName("interval")
    public String interval;

    @SerializedName("flash")
    public List<NewsFlashBean> flash;


}
