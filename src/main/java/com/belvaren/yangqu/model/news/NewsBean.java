/*
 * Models one news feed item that Gson fills from JSON, LitePal can store as a row, and a
 * multi-type list adapter places by its view type. Most fields map to JSON keys through
 * @SerializedName. The unannotated ones (live_detail, isLogin and the author fields) are matched
 * by their Java names under Gson's default naming. getItemType turns the string type code into one
 * of the layout constants, so the adapter's choice of layout depends on type alone. The second
 * constructor builds an item from a MediaNewsBean by copying the fields the two share.
 */
package com.belvaren.yangqu.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.shipin.TVDetailBean;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport gives instances LitePal's save and query support. Being Serializable lets
 * a whole item travel through an Intent or Bundle, and Java serialization then also serializes the
 * nested beans and lists it holds.
 */
public class NewsBean extends DataSupport implements Serializable, MultiItemEntity {

    /**
     * Layout codes returned by getItemType. Each equals the server type string it answers to:
     * NOPIC for "1", THREEPIC for "4", BIGPIC for "5", VIDEOBIG for "8", SCROLLJUBA for "22" and
     * SUBSCRIBEMORE for "21". LEFTPIC is the fallback for any other code.
     */
    public static final int NOPIC = 1;
    public static final int LEFTPIC = 2;
    public static final int THREEPIC = 4;
    public static final int BIGPIC = 5;
    public static final int VIDEOBIG = 8;
    public static final int SCROLLJUBA = 22;
    public static final int SUBSCRIBEMORE = 21;

    /**
     * SCROLLNEWS answers type "6"; SCROLLSUBSCRIBE answers both "20" and "7", so those two codes
     * share one layout.
     */
    public static final int SCROLLNEWS = 6;
    public static final int SCROLLSUBSCRIBE = 20;
    /**
     * Body text; the MediaNewsBean constructor does not copy it, so a converted item has null
     * content.
     */
    @SerializedName("content")
    private String content;

    @SerializedName("nid")
    private String nid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("title")
    private String title;
    @SerializedName("copyfrom")
    private String copyfrom;

    /**
     * Kept as a string like the other counters; the MediaNewsBean constructor fills it from
     * getViewnum, whose name differs.
     */
    @SerializedName("viewcount")
    private String viewcount;

    @SerializedName("columnid")
    private String columnid;

    /**
     * Stays null when the key is absent, since Gson leaves unmatched fields at their defaults;
     * check it before indexing.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("outline")
    private String outline;

    @SerializedName("newsurl")
    private String newsurl;

    @SerializedName("mediaName")
    private String mediaName;

    /**
     * rtype and rvalue are carried over unchanged by the MediaNewsBean constructor.
     */
    @SerializedName("rtype")
    private String rtype;

    @SerializedName("rvalue")
    private String rvalue;

    @SerializedName("videoid")
    private String videoid;

    private TVDetailBean live_detail;

    @SerializedName("videourl")
    private String videourl;

    @SerializedName("beebarList")
    private List<BeeBarBean> beebarList;

    /**
     * Read from the key medianews and exposed through getMedianews and setMediaNewsBean.
     */
    @SerializedName("medianews")
    private List<MediaNewsBean> mediaNewsBean;

    @SerializedName("quesrow")
    private List<WenbaDetailBean> quesrow;

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Unannotated, so Gson maps the key isLogin; declaring it after its accessors has no effect on
     * Gson or LitePal.
     */
    private String isLogin;

    @SerializedName("sid")
    private String sid;

    @SerializedName("wemediaInfo")
    private SubscribeListSecondBean wemediaInfo;



    @SerializedName("wemediaList")
    private List<SubscribeListSecondBean> wemediaList;

    @SerializedName("sort_order")
    private String sortOrder;

    @SerializedName("status")
    private String status;

    @SerializedName("create_time")
    private String createTime;

    /**
     * String code tested in getItemType; a null or unlisted value yields LEFTPIC.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("comflag")
    private String comflag;

    @SerializedName("voteflag")
    private String voteflag;

    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("istop")
    private String istop;

    @SerializedName("newsflag")
    private String newsflag;

    @SerializedName("comcount")
    private String comcount;

    @SerializedName("praisecount")
    private String praisecount;

    @SerializedName("favoritecount")
    private String favoritecount;

    public TVDetailBean getLive_detail() {
        return live_detail;
    }

    public void setLive_detail(TVDetailBean live_detail) {
        this.live_detail = live_detail;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this item.
     */
    public List<BeeBarBean> getBeebarList() {
        return beebarList;
    }

    public void setBeebarList(List<BeeBarBean> beebarList) {
        this.beebarList = beebarList;
    }

    public List<MediaNewsBean> getMedianews() {
        return mediaNewsBean;
    }

    public void setMediaNewsBean(List<MediaNewsBean> mediaNewsBean) {
        this.mediaNewsBean = mediaNewsBean;
    }

    public SubscribeListSecondBean getWemediaInfo() {
        return wemediaInfo;
    }

    public void setWemediaInfo(SubscribeListSecondBean wemediaInfo) {
        this.wemediaInfo = wemediaInfo;
    }

    public List<SubscribeListSecondBean> getWemediaList() {
        return wemediaList;
    }

    public void setWemediaList(List<SubscribeListSecondBean> wemediaList) {
        this.wemediaList = wemediaList;
    }

    public List<WenbaDetailBean> getQuesrow() {
        return quesrow;
    }

    public void setQuesrow(List<WenbaDetailBean> quesrow) {
        this.quesrow = quesrow;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getColumnid() {
        return columnid;
    }

    public void setColumnid(String columnid) {
        this.columnid = columnid;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public void setVoteflag(String voteflag) {
        this.voteflag = voteflag;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    /**
     * No-argument constructor for Gson and LitePal, which create an empty instance before filling
     * its fields.
     */
    public NewsBean() {

    }

    /**
     * Copies each field the two beans share, reading viewcount from getViewnum. content,
     * mediaName, videoid, videourl, live_detail, the nested lists, wemediaInfo, isLogin and the
     * author fields stay null. type is copied, so the new item gets the same layout as the source
     * code; "4" still gives THREEPIC. A null argument throws NullPointerException at the first
     * getter call.
     */
    public NewsBean(MediaNewsBean mediaNewsBean) {

        this.rtype = mediaNewsBean.getRtype();
        this.rvalue = mediaNewsBean.getRvalue();
        this.nid = mediaNewsBean.getNid();
        this.tid = mediaNewsBean.getTid();
        this.title = mediaNewsBean.getTitle();
        this.copyfrom = mediaNewsBean.getCopyfrom();
        this.viewcount = mediaNewsBean.getViewnum();
        this.sortOrder = mediaNewsBean.getSortOrder();
        this.status = mediaNewsBean.getStatus();
        this.createTime = mediaNewsBean.getCreateTime();
        this.type = mediaNewsBean.getType();
        this.sid = mediaNewsBean.getSid();
        this.comflag = mediaNewsBean.getComflag();
        this.columnid = mediaNewsBean.getColumnid();
        this.outline = mediaNewsBean.getOutline();
        this.voteflag = mediaNewsBean.getVoteflag();
        this.newsurl = mediaNewsBean.getNewsurl();
        this.updateTime = mediaNewsBean.getUpdateTime();
        this.istop = mediaNewsBean.getIstop();
        this.imgs = mediaNewsBean.getImgs();
        this.newsflag = mediaNewsBean.getNewsflag();
        this.comcount = mediaNewsBean.getComcount();
        this.praisecount = mediaNewsBean.getPraisecount();
        this.favoritecount = mediaNewsBean.getFavoritecount();
    }


    /**
     * Matches with "x".equals(getType()), so a null type throws nothing and falls through to
     * LEFTPIC. Each code is tested only once, so the order of the checks does not change the
     * result. For example, "7" returns SCROLLSUBSCRIBE (20), the same as "20", while "2", "3" or
     * "9" return LEFTPIC (2).
     */
    @Override
    public int getItemType() {
        if ("4".equals(this.getType())) {
            return THREEPIC;
        }
        if ("1".equals(this.getType())) {
            return NOPIC;
        }
        if ("6".equals(this.getType())) {
            return SCROLLNEWS;
        }
        if ("7".equals(this.getType())) {
            return SCROLLSUBSCRIBE;
        }
        if ("8".equals(this.getType())) {
            return VIDEOBIG;
        }
        if ("5".equals(this.getType())) {
            return BIGPIC;
        }
        if ("21".equals(this.getType())) {
            return SUBSCRIBEMORE;
        }
        if ("20".equals(this.getType())) {
            return SCROLLSUBSCRIBE;
        }

        if ("22".equals(this.getType())) {
            return SCROLLJUBA;
        }

        return LEFTPIC;
    }


    private String headimg;

    private String isfocus;

    private String authorname;

    private String celebrityid;

    private String introduction;


    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }

    public String getAuthorname() {
        return authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getCelebrityid() {
        return celebrityid;
    }

    public void setCelebrityid(String celebrityid) {
        this.celebrityid = celebrityid;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
