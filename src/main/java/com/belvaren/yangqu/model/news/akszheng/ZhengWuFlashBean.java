/*
 * Read-only Gson model of a banner item with only a picture address (pic) and a title; either
 * stays null when its key is missing.
 */
package com.belvaren.yangqu.model.news.akszheng;

import com.google.gson.annotations.SerializedName;

/**
 * A banner item of the government section.
 */
public class ZhengWuFlashBean {

    @SerializedName("pic")
    private String pic;

    @SerializedName("title")
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }
}
