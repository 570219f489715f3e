/*
 * Gson model of one subscription account with its profile text, counts and follow flag. Every
 * field is a string as received.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription account; isfocus "1" means followed.
 */
public class DingYueHaoBean {

    @SerializedName("id")
    private String id;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("headimg")
    private String headimg;

    @SerializedName("desc")
    private String desc;

    /**
     * Fans and articles are kept as text, not numbers.
     */
    @SerializedName("fans")
    private String fans;

    @SerializedName("articles")
    private String articles;

    @SerializedName("isfocus")
    private String isfocus;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDesc() {
        return desc;
    }

    public String getFans() {
        return fans;
    }

    public String getArticles() {
        return articles;
    }

    public String getIsfocus() {
        return isfocus;
    }

    /**
     * The only setter: isfocus can change after parsing, while every other field keeps the value
     * Gson read.
     */
    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
