package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of a praise response: the new praise count.
 */
public class PraiseNumBean {

    @SerializedName("praisecount")
    private String praisecount;

    /**
     * Returned as a string; parse it before comparing or adding.
     */
    public String getPraisecount() {
        return praisecount;
    }
}
