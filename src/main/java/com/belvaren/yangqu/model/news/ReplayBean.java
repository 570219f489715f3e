/*
 * Holds one reply record that Gson fills from JSON, with @SerializedName mapping snake_case keys
 * such as reply_content and own_department onto camelCase fields. Every field is a String, so
 * times and days arrive as text and are not parsed here, and absent keys leave fields null. The
 * class has no logic; each field has a plain getter and setter.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

public class ReplayBean {
    /**
     * Renaming a Java field is harmless, but changing an annotation value changes which JSON key
     * fills that field.
     */
    @SerializedName("replytime")
    private String replytime;
    @SerializedName("admin_id")
    private String adminId;
    @SerializedName("baoliao_id")
    private String baoliaoId;
    @SerializedName("isuser")
    private String isuser;
    @SerializedName("own_area")
    private String ownArea;
    @SerializedName("own_department")
    private String ownDepartment;
    @SerializedName("replyday")
    private String replyday;
    @SerializedName("replyer")
    private String replyer;

    public String getIsuser() {
        return isuser;
    }

    public void setIsuser(String isuser) {
        this.isuser = isuser;
    }

    /**
     * Fields declared after accessors are still mapped by Gson; declaration order does not matter.
     */
    @SerializedName("reply_content")
    private String replyContent;
    @SerializedName("add_time")
    private String addTime;
    /**
     * id is kept as a string, so compare two replies' ids with equals, not ==.
     */
    @SerializedName("id")
    private String id;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getBaoliaoId() {
        return baoliaoId;
    }

    public void setBaoliaoId(String baoliaoId) {
        this.baoliaoId = baoliaoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyday() {
        return replyday;
    }

    public void setReplyday(String replyday) {
        this.replyday = replyday;
    }

    public String getReplyer() {
        return replyer;
    }

    public void setReplyer(String replyer) {
        this.replyer = replyer;
    }

    public String getReplytime() {
        return replytime;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public String getOwnArea() {
        return ownArea;
    }

    public void setOwnArea(String ownArea) {
        this.ownArea = ownArea;
    }

    public String getOwnDepartment() {
        return ownDepartment;
    }

    public void setOwnDepartment(String ownDepartment) {
        this.ownDepartment = ownDepartment;
    }
}
