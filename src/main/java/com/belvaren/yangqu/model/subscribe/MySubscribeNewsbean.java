/*
 * Models one subscribed news item whose fields are plain strings plus an image URL list, with
 * matching setters and getters that only store and return values. Implementing MultiItemEntity
 * lets a multi-type list adapter ask getItemType for a view type. That type comes only from the
 * type string and is mapped onto the four layout constants. Because the class is Serializable, any
 * field added to it must also be serializable.
 */
package com.belvaren.yangqu.model.subscribe;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MySubscribeNewsbean implements Serializable, MultiItemEntity {

    /**
     * Every field, counts and sort order included, is a raw string, so callers must parse values
     * before arithmetic or numeric sorting.
     */
    private String rtype;
    private String rvalue;
    private String nid;   //文章id
    private String tid; //栏目id
    private String title; //新闻标题
    private String copyfrom;
    private String sort_order; //排序
    private String comcount;   //评论数
    private String status;
    private String update_time;
    private String type;
    private String sid;
    private String comflag;
    private String columnid;
    private String newsflag;
    private String newsurl;
    /**
     * Image URL list; it stays null until setImgs is called, so readers must check before
     * iterating.
     */
    private List<String> imgs;
    /**
     * View-type codes returned by getItemType; their values equal the type strings "1", "2", "4"
     * and "5".
     */
    public static final int NOPIC = 1; //无图
    public static final int LEFTPIC = 2; //左图
    public static final int THREEPIC = 4;     //三图
    public static final int BIGPIC = 5;    //大图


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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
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

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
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

    public String getTitle() {
        return title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getComcount() {
        return comcount;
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

    public String getNewsflag() {
        return newsflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Compares the type string with "4", then "1", then "5", calling equals on the literal, so a
     * null type raises no exception and falls through to LEFTPIC. Any other value also gives
     * LEFTPIC: type "3" returns 2, while type "5" returns BIGPIC (5).
     */
    @Override
    public int getItemType() {
        return "4".equals(this.getType()) ? THREEPIC : "1".equals(this.getType()) ? NOPIC : "5".equals(this.getType()) ? BIGPIC : LEFTPIC;
    }
}
