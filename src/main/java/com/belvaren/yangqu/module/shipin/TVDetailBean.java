package com.belvaren.yangqu.module.shipin;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The live stream of a TV news item (NewsBean "live_detail"); Serializable because NewsBean is.
 */
public class TVDetailBean implements Serializable {

    /**
     * Filled by Gson from "link" and "thumb"; with no setters, a key missing from the JSON leaves
     * its field null.
     */
    @SerializedName("link")
    private String link;

    @SerializedName("thumb")
    private String thumb;

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }
}
