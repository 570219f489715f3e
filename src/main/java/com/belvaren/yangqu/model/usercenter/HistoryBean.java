/*
 * Models one history news item with string fields and an image URL list, exposed through plain
 * setters and getters. As a MultiItemEntity it gives a multi-type list adapter a view type. That
 * type is derived only from the type string, using the four layout constants. Only praisecount
 * carries a @SerializedName annotation; every other field relies on its own name as the key.
 */
package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryBean implements MultiItemEntity {

    /**
     * Every value, counts and times included, is a raw string, so parse it before numeric use.
     */
    private String rtype;
    private String rvalue;
    private String nid;   //新闻id
    private String tid; //栏目id
    private String authorname;
    private String wemedia;
    private String title; //新闻标题
    private String copyfrom;
    private String sort_order; //排序
    private String comcount;   //评论数
    private String status;
    /**
     * update_time and updateTime further down are two separate fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private String update_time;
    private String type;
    private String sid;
    private String comflag;
    private String columnid;
    private String newsflag;
    private String subtitle;
    private String newsurl;

    /**
     * The annotation names the same key as the field, so it changes nothing under default naming,
     * but it keeps the key fixed if the field is renamed.
     */
    @SerializedName("praisecount")  //点赞数
    private String praisecount;

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    /**
     * viewcount is a string like the other counters; declaring it after its accessors has no
     * effect on behaviour.
     */
    private String viewcount;
    private String updateTime;

    /**
     * Image URL list; it is null until setImgs is called, so check it before iterating.
     */
    private List<String> imgs;
    /**
     * View-type codes returned by getItemType; THRPIC holds the value THREEPIC has in
     * MySubscribeNewsbean, so both beans share the 1/2/4/5 scheme.
     */
    public static final int NOPIC = 1; //无图
    public static final int LEFTPIC = 2; //左图
    public static final int THRPIC = 4; //三图
    public static final int BIGPIC = 5; //大图


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public void setWemedia(String wemedia) {
        this.wemedia = wemedia;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getNid() {
        return nid;
    }

    public String getTid() {
        return tid;
    }

    public String getAuthorname() {
        return authorname;
    }

    public String getWemedia() {
        return wemedia;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getComflag() {
        return comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Checks "1", then "5", then "4", falling back to LEFTPIC: type "2" or "" gives 2, and "4"
     * gives THRPIC (4). Unlike the other beans it calls equals on getType() itself, so type must
     * be non-null before the adapter asks for a view type, or a NullPointerException is thrown.
     */
    @Override
    public int getItemType() {
        return this.getType().equals("1") ? NOPIC : this.getType().equals("5") ? BIGPIC : this.getType().equals("4") ? THRPIC : LEFTPIC;
    }
}
