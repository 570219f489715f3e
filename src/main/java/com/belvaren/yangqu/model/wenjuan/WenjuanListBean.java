/*
 * Read-only Gson model of one questionnaire in the list: id, title, cover image, begin and end
 * times, and the answer status, all strings.
 */
package com.belvaren.yangqu.model.wenjuan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A questionnaire; Serializable because it is passed under "bean".
 */
public class WenjuanListBean implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("index_img")
    private String index_img;

    /**
     * btime and etime stay raw strings; no date parsing or range check happens here.
     */
    @SerializedName("btime")
    private String btime;

    @SerializedName("etime")
    private String etime;

    /**
     * Passed through as the server sends it; the class gives its values no meaning.
     */
    @SerializedName("ans_status")
    private String ans_status;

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

    public String getAns_status() {
        return ans_status;
    }
}
