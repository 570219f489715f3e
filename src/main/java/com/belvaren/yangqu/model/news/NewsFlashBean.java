/*
 * Holds one banner item as Gson fills it from JSON: two ids, a title, an image address, an rtype
 * and rvalue pair, and an update time. Nothing in the class writes the fields; Gson sets them by
 * reflection.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A banner (carousel) item.
 */
public class NewsFlashBean {

    @SerializedName("nid")
    private String nid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("title")
    private String title;

    @SerializedName("imgurl")
    private String imgurl;

    @SerializedName("rtype")
    private String rtype;

    @SerializedName("rvalue")
    private String rvalue;

    /**
     * The JSON key update_time maps to this camel-case field, so the field can be renamed without
     * breaking parsing.
     */
    @SerializedName("update_time")
    private String updateTime;

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
