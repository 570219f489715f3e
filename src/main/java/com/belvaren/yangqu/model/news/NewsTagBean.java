package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A tag the reader can mark as not interesting.
 */
public class NewsTagBean {

    /**
     * tagid identifies the tag; tagname is its display text.
     */
    @SerializedName("tagid")
    private String tagid;

    @SerializedName("tagname")
    private String tagname;

    public String getTagid() {
        return tagid;
    }

    public String getTagname() {
        return tagname;
    }
}
