/*
 * Holds a flash list and its interval from the JSON keys flash and interval. The interval is kept
 * as a string.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityFlashDataEntity {
    @SerializedName("interval")
    public String interval;
    @SerializedName("flash")
    public List<NewsFlashBean> flash;
}
