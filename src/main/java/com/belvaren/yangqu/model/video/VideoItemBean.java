/*
 * Represents one video item that can be parsed from JSON with Gson, stored through LitePal and
 * passed between Android components. Extending DataSupport gives instances LitePal's save and
 * query methods, and Serializable lets them go into an Intent or Bundle. The first eight fields
 * carry explicit @SerializedName keys, and the rest rely on Gson's default of matching the field
 * name. VideoItenEntity and VideoDetialEntity both use this type as their payload.
 */
package com.belvaren.yangqu.model.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class VideoItemBean extends DataSupport implements Serializable {
    @SerializedName("vid")
    private String vid;
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;
    @SerializedName("mainpic")
    private String mainpic;
    @SerializedName("videourl")
    private String videourl;
    @SerializedName("sign")
    private String sign;
    @SerializedName("duringtime")
    private String duringtime;
    /**
     * The JSON key v_num differs from the field name, so this annotation is the only link between
     * them. The getter getVNum and the setter setVNum keep the capital V.
     */
    @SerializedName("v_num")
    private String vNum;
    /**
     * From here on no annotation is present, so each JSON key must equal the field name exactly,
     * such as wemedia or praisecount.
     */
    private String wemedia;
    private String authorid;
    private String rtype;
    private String newsurl;
    /**
     * Counts are held as text, so arithmetic needs parsing, and a null from a missing key makes
     * Integer.parseInt throw.
     */
    private String viewcount;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    /**
     * ispraise and isfavorite are Strings, so state checks compare text, not booleans.
     */
    private String ispraise;
    private String isfavorite;
    /**
     * Mapped by its own name like the fields above it, and null when the JSON omits it.
     */
    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getWemedia() {
        return wemedia;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(String favoritecount) {
        this.favoritecount = favoritecount;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDuringtime() {
        return duringtime;
    }

    public void setDuringtime(String duringtime) {
        this.duringtime = duringtime;
    }

    public String getVNum() {
        return vNum;
    }

    public void setVNum(String vNum) {
        this.vNum = vNum;
    }
}
