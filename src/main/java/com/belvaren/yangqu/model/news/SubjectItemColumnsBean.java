/*
 * One column of a topic, as Gson parses it from the "columns" array: an id cid, a name cname and a
 * newsurl, all strings, with getters only.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A column of a topic.
 */
public class SubjectItemColumnsBean {

    @SerializedName("cid")
    private String cid;

    @SerializedName("cname")
    private String cname;

    @SerializedName("newsurl")
    private String newsurl;

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public String getNewsurl() {
        return newsurl;
    }
}
