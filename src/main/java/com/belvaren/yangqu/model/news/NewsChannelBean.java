package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * A news channel that is parsed from JSON and saved by LitePal; queries use the columns ischoice
 * ("1" = in my channels), sortOrder and tid. type is the server's channel type ("2".."7").
 * Serializable because it is passed to fragments and screens under "bean".
 */
public class NewsChannelBean extends DataSupport implements Serializable {

    //是否添加到我的频道中
    @Expose
    private String ischoice = "1";

    //分类id
    @SerializedName("tid")
    @Column(unique = true)
    private String tid;

    /**
     * Local LitePal column the channel queries order by; as an int it sorts numerically.
     */
    private int sortOrder;

    //分类名称
    @SerializedName("cnname")
    private String cnname;

    @SerializedName("type")
    private String type;

    @SerializedName("logo")
    private String logo;

    @SerializedName("activity_logo")
    private String activity_logo;

    //H5 频道的页面地址
    @SerializedName("link")
    private String link;

    /**
     * Pass "1" to put the channel in my channels, any other value to leave it out; new beans start
     * as "1".
     */
    public void setIschoice(String ischoice) {
        this.ischoice = ischoice;
    }

    public String getTid() {
        return tid;
    }

    /**
     * tid has a unique column constraint, so two saved rows can never share a tid.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getActivity_logo() {
        return activity_logo;
    }

    public String getLink() {
        return link;
    }
}
