/*
 * Describes one news channel that Gson fills from JSON, LitePal stores with tid as a unique
 * column, and a multi-type list adapter shows by its int type. Nothing derives type from style or
 * tid: it comes from the constructor, setType or a JSON key named type, and getItemType hands it
 * back as is. ischoice starts as "1" in every new instance unless JSON or setIschoice replaces it.
 */
package com.belvaren.yangqu.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class NewsChannelBeanNew extends DataSupport implements Serializable, MultiItemEntity {

    /**
     * getItemType returns type unchanged, so these four values are the view types a channel list
     * can produce.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;
    //type 1:my channel ; 2:other channel ; 3:mychannel_add ;  4:otherchannel_add
    private int type;

    //是否添加到我的频道中
    @Expose
    private String ischoice = "1";

    //分类id
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;

    @SerializedName("style")
    private String style;

    private int sortOrder;

    //分类名称
    @SerializedName("cnname")
    private String cnname;

    /**
     * Sets only type; tid, style and cnname stay null, and ischoice keeps its initial "1".
     */
    public NewsChannelBeanNew(int type) {
        this.type = type;
    }

    public NewsChannelBeanNew() {

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIschoice() {
        return ischoice;
    }

    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    /**
     * Prints tid, style, sortOrder and cnname, but not type or ischoice.
     */
    @Override
    public String toString() {
        return "NewsChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        return this.type;
    }
}
