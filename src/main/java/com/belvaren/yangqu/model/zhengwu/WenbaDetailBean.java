/*
 * Holds one item parsed by Gson, each annotated field filled from the JSON key named in its
 * annotation, with userinfo parsed as a nested UserInfoBean object. Every other field is a String,
 * including counts and flags such as questionnum, praisenum and status, so a non-numeric or
 * missing value reaches callers as text or null instead of failing the parse. The class is
 * Serializable, so instances can go through Java serialization, for example into an Intent extra.
 * Its getters and setters do nothing beyond reading or writing their field.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape; adding, removing or
 * retyping members changes it and makes data serialized before the change fail to read back.
 */
public class WenbaDetailBean implements Serializable{

    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("title")
    private String title;
    @SerializedName("headpic")
    private String headpic;
    @SerializedName("content")
    private String content;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("status")
    private String status;
    /**
     * Counts such as questionnum, answernum, praisenum, focusnum and commentnum are kept as the
     * raw strings from the JSON; a caller that does arithmetic must parse them and handle null
     * when a key was absent.
     */
    @SerializedName("questionnum")
    private String questionnum;
    @SerializedName("answernum")
    private String answernum;
    @SerializedName("recommend")
    private String recommend;
    @SerializedName("up")
    private String up;
    @SerializedName("praisenum")
    private String praisenum;
    @SerializedName("focusnum")
    private String focusnum;
    @SerializedName("tid")
    private String tid;
    @SerializedName("tidname")
    private String tidname;
    /**
     * Nested object parsed into UserInfoBean; Java serialization of this bean also writes this
     * field, so it only succeeds when UserInfoBean is Serializable or the field is null.
     */
    @SerializedName("userinfo")
    private UserInfoBean userinfo;
    /**
     * This key is camelCase while the others are lower case; the annotation string, not the field
     * name, must match the server's key.
     */
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("commentnum")
    private String commentnum;
    @SerializedName("topicurl")
    private String topicurl;
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getTopicurl() {
        return topicurl;
    }

    public void setTopicurl(String topicurl) {
        this.topicurl = topicurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionnum() {
        return questionnum;
    }

    public void setQuestionnum(String questionnum) {
        this.questionnum = questionnum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public void setFocusnum(String focusnum) {
        this.focusnum = focusnum;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTidname() {
        return tidname;
    }

    public void setTidname(String tidname) {
        this.tidname = tidname;
    }

    public UserInfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoBean userinfo) {
        this.userinfo = userinfo;
    }



    /**
     * No-argument constructor that Gson can use to create instances before filling fields from
     * JSON.
     */
    public WenbaDetailBean() {
    }

    /**
     * Builds a bean with only a title and headpic set; every other field, userinfo included, stays
     * null.
     */
    public WenbaDetailBean(String title, String headpic) {
        this.title = title;
        this.headpic = headpic;
    }
}
