/*
 * Pairs a photo address with its caption; Gson fills it from JSON, and the constructor lets code
 * build one directly.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of an album with its caption.
 */
public class ImageListSubBean implements Serializable {

    @SerializedName("subdesc")
    private String subdesc;

    @SerializedName("subphoto")
    private String subphoto;

    /**
     * Gson does not call this constructor when parsing, since there is no no-argument one; it sets
     * the fields directly instead.
     */
    public ImageListSubBean(String subdesc, String subphoto) {
        this.subdesc = subdesc;
        this.subphoto = subphoto;
    }

    public String getSubdesc() {
        return subdesc;
    }

    public String getSubphoto() {
        return subphoto;
    }
}
