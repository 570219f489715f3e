/*
 * Holds one news item in twenty-four fields: twenty-three Strings plus imgs, all set by Gson and
 * only read afterwards. The Java names sortOrder, createTime and updateTime differ from their
 * snake_case JSON keys, so the annotation text, not the field name, decides the mapping.
 */
package com.belvaren.yangqu.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A news item of a horizontal news strip (NewsBean "medianews"); NewsBean copies it through its
 * MediaNewsBean constructor. Every item reports view type 0.
 */
public class MediaNewsBean implements Serializable, MultiItemEntity {

    @SerializedName("nid")
    private String nid;

    @SerializedName("tid")
    private String tid;

    @SerializedName("title")
    private String title;

    @SerializedName("copyfrom")
    private String copyfrom;

    @SerializedName("viewnum")
    private String viewnum;

    @SerializedName("columnid")
    private String columnid;

    /**
     * The only non-String field; each entry is a picture address, and the list is null when the
     * key is missing.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("outline")
    private String outline;

    @SerializedName("newsurl")
    private String newsurl;

    /**
     * rtype and rvalue are stored as received; this class makes no choice based on them.
     */
    @SerializedName("rtype")
    private String rtype;

    @SerializedName("rvalue")
    private String rvalue;

    @SerializedName("sid")
    private String sid;

    /**
     * Renaming the Java field is harmless, but changing the annotation text stops this key from
     * being read.
     */
    @SerializedName("sort_order")
    private String sortOrder;

    @SerializedName("status")
    private String status;

    /**
     * As with sortOrder, the JSON key keeps its underscore while the field name is camelCase.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("type")
    private String type;

    /**
     * comflag, voteflag, istop and newsflag are flags kept as text, so a check compares Strings,
     * not booleans.
     */
    @SerializedName("comflag")
    private String comflag;

    @SerializedName("voteflag")
    private String voteflag;

    /**
     * The key keeps its underscore; only the annotation ties "update_time" to this camelCase
     * field.
     */
    @SerializedName("update_time")
    private String updateTime;

    @SerializedName("istop")
    private String istop;

    @SerializedName("newsflag")
    private String newsflag;

    /**
     * The counts arrive as text; a missing key leaves null rather than "0".
     */
    @SerializedName("comcount")
    private String comcount;

    @SerializedName("praisecount")
    private String praisecount;

    @SerializedName("favoritecount")
    private String favoritecount;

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

    public String getViewnum() {
        return viewnum;
    }

    public String getColumnid() {
        return columnid;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getOutline() {
        return outline;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getRtype() {
        return rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public String getSid() {
        return sid;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getType() {
        return type;
    }

    public String getComflag() {
        return comflag;
    }

    public String getVoteflag() {
        return voteflag;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIstop() {
        return istop;
    }

    public String getNewsflag() {
        return newsflag;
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

    /**
     * A single layout is used for all items.
     */
    @Override
    public int getItemType() {
        // The constant ignores type and every other field, so an item's data never changes its
        // view type.
        return 0;
    }
}
