/*
 * Models one collected entry: an id, a type, a datetime string and a nested DataEntity holding the
 * article fields, each bound to its JSON key by Gson's @SerializedName. As a MultiItemEntity it
 * reports a view type to a multi-type list adapter. That type is read from the nested data, not
 * from the outer type field. So data has to be populated before getItemType is called. DataEntity
 * is a plain holder whose accessors only store and return values.
 */
package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectBean implements MultiItemEntity {
    @SerializedName("id")
    private String id;
    /**
     * Outer type of the collected entry; getItemType ignores it and uses data.type instead, so the
     * two can differ without changing the layout.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("datetime")
    private String datetime;
    /**
     * Nested article payload read by getItemType; it must be non-null whenever the view type is
     * requested.
     */
    @SerializedName("data")
    private DataEntity data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Holds the article fields of a collected entry; being static, it can be instantiated without
     * an enclosing CollectBean.
     */
    public static class DataEntity {

        @SerializedName("status")
        private String status;
        @SerializedName("nid")
        private String nid;
        @SerializedName("tid")
        private String tid;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("copyfrom")
        private String copyfrom;
        @SerializedName("newsurl")
        private String newsurl;
        @SerializedName("type")
        private String type;
        /**
         * JSON key sort_order lands in the camelCase field sortOrder; the accessors getSort_order
         * and setSort_order keep the snake-case name but still read and write this field.
         */
        @SerializedName("sort_order")
        private String sortOrder;
        /**
         * JSON key update_time is renamed to the field updateTime, which is read through
         * getUpdateTime.
         */
        @SerializedName("update_time")
        private String updateTime;
        @SerializedName("videoid")
        private String videoid;
        /**
         * Counters such as viewcount and praisecount are strings, so callers must parse them
         * before comparing or summing.
         */
        @SerializedName("viewcount")
        private String viewcount;
        @SerializedName("praisecount")
        private String praisecount;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("rvalue")
        private String rvalue;
        @SerializedName("contentid")
        private String contentid;
        private String comcount;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        private String authorname;
        /**
         * Image URL list; it is null until set, so check it before iterating.
         */
        private List<String> imgs;
        private String newsflag;
        private String columnid;
        private String wemedia;
        private String sid;
        private String comflag;
        /**
         * flag_id keeps its snake-case name both as the field and in its accessors getFlag_id and
         * setFlag_id.
         */
        private String flag_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRtype() {
            return rtype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        public String getAuthorname() {
            return authorname;
        }

        public void setAuthorname(String authorname) {
            this.authorname = authorname;
        }

        public String getWemedia() {
            return wemedia;
        }

        public void setWemedia(String wemedia) {
            this.wemedia = wemedia;
        }

        public String getSort_order() {
            return sortOrder;
        }

        public void setSort_order(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getFlag_id() {
            return flag_id;
        }

        public void setFlag_id(String flag_id) {
            this.flag_id = flag_id;
        }

        public String getColumnid() {
            return columnid;
        }

        public void setColumnid(String columnid) {
            this.columnid = columnid;
        }


        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getNewsurl() {
            return newsurl;
        }

        public void setNewsurl(String newsurl) {
            this.newsurl = newsurl;
        }



        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getNewsflag() {
            return newsflag;
        }

        public void setNewsflag(String newsflag) {
            this.newsflag = newsflag;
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
    }

    /**
     * Maps data.type "4", "1" and "5" to the same numbers and anything else, null included, to 2,
     * matching the constant values in MySubscribeNewsbean. Equals is called on the literal, so a
     * null type is tolerated, but getData() is dereferenced up to three times, so data itself must
     * be set. For example, data.type "3" gives 2.
     */
    @Override
    public int getItemType() {
        return "4".equals(this.getData().getType()) ? 4 : "1".equals(this.getData().getType()) ? 1 : "5".equals(this.getData().getType()) ? 5 : 2;
    }
}
