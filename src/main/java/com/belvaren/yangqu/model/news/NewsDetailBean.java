package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of an article; Serializable because it is passed under "ndb". Flags are "1" for yes;
 * comflag "0" disables comments.
 */
public class NewsDetailBean implements Serializable {

    @SerializedName("nid")
    private String nid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("title")
    private String title;

    @SerializedName("outline")
    private String outline;

    @SerializedName("content")
    private String content;

    @SerializedName("newsurl")
    private String newsurl;

    @SerializedName("shareurl")
    private String shareurl;

    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("rtype")
    private String rtype;

    @SerializedName("type")
    private String type;

    @SerializedName("comflag")
    private String comflag;

    @SerializedName("comcount")
    private String comcount;

    @SerializedName("praisecount")
    private String praisecount;

    @SerializedName("favoritecount")
    private String favoritecount;

    @SerializedName("isfavorite")
    private String isfavorite;

    @SerializedName("ispraise")
    private String ispraise;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutline() {
        return outline;
    }

    public String getContent() {
        return content;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getRtype() {
        return rtype;
    }

    public String getType() {
        return type;
    }

    public String getComflag() {
        return comflag;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }
}
