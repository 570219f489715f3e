/*
 * Gson maps the single "content" key of a hot search entry to a String that is only read back.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A hot search word.
 */
public class HotSearchBean {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
