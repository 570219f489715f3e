/*
 * Plain holder for one video's details: ids, title, time, cover image, video and news URLs, author
 * fields, view, comment, praise and favorite counts, and the ispraise and isfavorite flags. Every
 * field is a private String with a getter and a setter, and none carries an annotation, so
 * Gson-style mapping relies on JSON keys matching the field names exactly. It has the same fields
 * as VideoItemBean except vNum and shareurl, but it is neither Serializable nor a LitePal record.
 */
package com.belvaren.yangqu.model.video;

public class VideoDetailBean {

    private String sign;
    /**
     * The duration is stored as the given text, and no unit or format is enforced here.
     */
    private String duringtime;
    private String wemedia;
    private String authorid;
    private String rtype;
    private String newsurl;
    /**
     * The four counts are text, so bumping one after a praise or favorite means parsing it,
     * adding, and writing back a String. A null or non-numeric value makes Integer.parseInt throw.
     */
    private String viewcount;
    private String comcount;
    private String praisecount;
    private String favoritecount;
    private String mainpic;
    private String videourl;
    private String vid;
    private String title;
    /**
     * These flags are Strings too, so toggle checks compare text values rather than booleans.
     */
    private String ispraise;
    private String isfavorite;
    private String time;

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
}
