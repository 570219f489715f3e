/*
 * A Serializable bean for one activity entry. It keeps every value as a String, including the
 * participant count and the start and end times, with a plain getter and setter for each. Nothing
 * is parsed, checked or defaulted here: fields stay null until set, and callers must convert
 * did_nums or the time values themselves.
 */
package com.belvaren.yangqu.model.active;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field breaks reading copies serialized under the old shape.
 */
public class ActiveBeanNew implements Serializable {
    private String id;//id
    private String title;//标题
    private String header_img;//图片
    private String did_nums;//参与人数
    private String do_btime;//开始时间
    private String do_etime;//结束时间
    private String url;//连接
    private String ar_id;//活动id
    /**
     * is_join, is_apply and status are raw Strings with no allowed values defined here, so compare
     * them as text, not as booleans.
     */
    private String is_join;
    /**
     * These are stored apart from do_btime and do_etime; setting one does not update its
     * counterpart.
     */
    private String do_btime_format;
    private String do_etime_format;
    private String status;
    private String is_apply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getDid_nums() {
        return did_nums;
    }

    public void setDid_nums(String did_nums) {
        this.did_nums = did_nums;
    }

    public String getDo_btime() {
        return do_btime;
    }

    public void setDo_btime(String do_btime) {
        this.do_btime = do_btime;
    }

    public String getDo_etime() {
        return do_etime;
    }

    public void setDo_etime(String do_etime) {
        this.do_etime = do_etime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAr_id() {
        return ar_id;
    }

    public void setAr_id(String ar_id) {
        this.ar_id = ar_id;
    }

    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }

    public String getDo_btime_format() {
        return do_btime_format;
    }

    public void setDo_btime_format(String do_btime_format) {
        this.do_btime_format = do_btime_format;
    }

    public String getDo_etime_format() {
        return do_etime_format;
    }

    public void setDo_etime_format(String do_etime_format) {
        this.do_etime_format = do_etime_format;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
