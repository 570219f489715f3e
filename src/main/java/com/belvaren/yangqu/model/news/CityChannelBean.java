/*
 * A channel record that serves three roles at once. It is parsed from JSON through the tid, style
 * and cnname keys. It is stored as a LitePal row, since it extends DataSupport. It also acts as a
 * multi-type list item, since it implements MultiItemEntity and getItemType returns the type
 * passed to the constructor. The four TYPE constants are the values that type is compared against,
 * and the only constructor requires a type.
 */
package com.belvaren.yangqu.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class CityChannelBean extends DataSupport implements Serializable, MultiItemEntity {

    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;
    private int type;

    public CityChannelBean(int type) {
        this.type = type;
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

    /**
     * New instances start with ischoice set to "1" until a setter or parsed value replaces it.
     */
    @Expose
    private String ischoice = "1";

    /**
     * The list adapter uses this value to choose a layout: for example, a bean built with
     * TYPE_MY_CHANNEL reports 3.
     */
    @Override
    public int getItemType() {
        return type;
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
     * The LitePal column is declared unique, so the stored table cannot hold two rows with the
     * same tid.
     */
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;

    @SerializedName("style")
    private String style;

    /**
     * Without a SerializedName annotation, Gson maps this field under its own name, sortOrder.
     */
    private int sortOrder; //频道序号

    @SerializedName("cnname")
    private String cnname;

    /**
     * Prints tid, style, sortOrder and cnname but leaves out type and ischoice. For example, it
     * gives CityChannelBean{tid='a', style='b', sortOrder='2', cnname='c'}.
     */
    @Override
    public String toString() {
        return "CityChannelBean{" +
                "tid='" + tid + '\'' +
                ", style='" + style + '\'' +
                ", sortOrder='" + sortOrder + '\'' +
                ", cnname='" + cnname + '\'' +
                '}';
    }
}
