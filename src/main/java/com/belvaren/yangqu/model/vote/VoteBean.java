package com.belvaren.yangqu.model.vote;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A vote; Serializable because it is passed under "votebean". Shown by VoteListAdapter (title,
 * cover, start and end time) and opened by H5ActivityX5 (its H5 page at url).
 */
public class VoteBean implements Serializable {

    /**
     * Keep every field Serializable because the bean is passed under "votebean".
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("index_img")
    private String index_img;

    /**
     * btime and etime are raw strings; nothing here checks that etime follows btime.
     */
    @SerializedName("btime")
    private String btime;

    @SerializedName("etime")
    private String etime;

    /**
     * Null when the response lacks url, leaving no page to open.
     */
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIndex_img() {
        return index_img;
    }

    public String getBtime() {
        return btime;
    }

    public String getEtime() {
        return etime;
    }

    public String getUrl() {
        return url;
    }
}
