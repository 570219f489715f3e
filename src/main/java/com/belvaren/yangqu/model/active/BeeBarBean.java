/*
 * Gson maps one beebar post into nine read-only fields: Strings for ids, text, counts and urls,
 * plus photoes as a list of picture addresses. The class implements Serializable without a
 * declared serialVersionUID. Java therefore derives that id from the class shape, so adding or
 * changing a field makes previously serialized instances unreadable.
 */
package com.belvaren.yangqu.model.active;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A beebar post; Serializable because it is passed to the detail screen and nested in the
 * Serializable NewsBean.
 */
public class BeeBarBean implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("barName")
    private String barName;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * The JSON key is spelled "photoes", so the annotation must keep that spelling. The value is
     * null when the key is missing.
     */
    @SerializedName("photoes")
    private List<String> photoes;

    /**
     * The praise count is a String, so arithmetic needs parsing first, e.g. "12" to 12.
     */
    @SerializedName("praiseNum")
    private String praiseNum;

    @SerializedName("publicTime")
    private String publicTime;

    @SerializedName("shareUrl")
    private String shareUrl;

    @SerializedName("showUrl")
    private String showUrl;

    public String getId() {
        return id;
    }

    public String getBarName() {
        return barName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPhotoes() {
        return photoes;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
