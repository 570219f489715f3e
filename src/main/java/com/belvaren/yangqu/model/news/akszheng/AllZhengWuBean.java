/*
 * Holds one record from a JSON list that Gson maps onto this class through the @SerializedName
 * keys, and AllZhengWuEntity carries a List of these as its BaseEntity payload. Each method only
 * reads or writes its own field, so the bean has no logic and no checks across fields. Values stay
 * exactly as the server sent them, and absent keys are left null. Most values are Strings,
 * including every is_* key and every *_time key, while several fields are plain Object. Nested
 * replies arrive as a list of ReplayBean.
 */
package com.belvaren.yangqu.model.news.akszheng;

import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.news.ReplayBean;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * null until Gson or a setter fills it.
 */
public class AllZhengWuBean {

    /**
     * The JSON key matches the field name here, so the annotation's job is to keep the mapping
     * intact if the Java field is ever renamed.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    private String createTime;
    @SerializedName("status")
    private String status;
    /**
     * Like createTime, this is read only from the key "isMy", and no annotation keeps that mapping
     * if the field is renamed.
     */
    private String isMy;
    @SerializedName("newsurl")
    private String newsurl;
    @SerializedName("area_id")
    private String areaId;
    @SerializedName("department_id")
    private String departmentId;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("attach")
    private String attach;
    /**
     * This field is declared as Object, so Gson fills it with whatever JSON type arrives: a
     * String, a Double for any number, a Boolean, a LinkedTreeMap for an object, a List for an
     * array, or null. Callers must check the runtime type before casting. The same holds for
     * location, name, email, verify_time, verify_admin, send_time, send_admin and is_lock.
     */
    @SerializedName("keyword_id")
    private Object keywordId;
    @SerializedName("location")
    private Object location;
    @SerializedName("location_detail")
    private String locationDetail;
    @SerializedName("name")
    private Object name;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("is_public_contact")
    private String isPublicContact;
    @SerializedName("email")
    private Object email;
    @SerializedName("address")
    private String address;
    /**
     * This is kept as the raw String from the server, and nothing here parses it, so the caller
     * must do any ordering or date arithmetic.
     */
    @SerializedName("add_time")
    private String addTime;
    /**
     * This and the other is_* keys are Strings, not booleans, so a check must compare text with
     * equals. Gson reads a JSON number or boolean here as its text, so true becomes "true".
     */
    @SerializedName("is_verify")
    private String isVerify;
    @SerializedName("verify_time")
    private Object verifyTime;
    @SerializedName("verify_admin")
    private Object verifyAdmin;
    @SerializedName("is_send")
    private String isSend;
    @SerializedName("send_time")
    private Object sendTime;
    @SerializedName("send_admin")
    private Object sendAdmin;
    @SerializedName("is_send_sms")
    private String isSendSms;
    @SerializedName("sms_id")
    private String smsId;
    @SerializedName("is_send_email")
    private String isSendEmail;
    @SerializedName("is_transmit")
    private String isTransmit;
    @SerializedName("is_back")
    private String isBack;
    @SerializedName("is_reply")
    private String isReply;
    @SerializedName("is_stop")
    private String isStop;
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("is_delete")
    private String isDelete;
    @SerializedName("is_public")
    private String isPublic;
    @SerializedName("is_lock")
    private Object isLock;
    @SerializedName("is_xiafa")
    private String isXiafa;
    @SerializedName("is_own")
    private String isOwn;
    @SerializedName("rank")
    private String rank;
    @SerializedName("rank_time")
    private String rankTime;
    /**
     * This is null when the key is absent, and an empty JSON array gives an empty list. getImgs
     * returns this same list, so changes made through it change the bean.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    /**
     * Gson builds each element as a ReplayBean from the nested JSON objects. Like imgs, it is null
     * when the key is missing and is shared by reference through getReply.
     */
    @SerializedName("reply")
    private List<ReplayBean> reply;

    public List<ReplayBean> getReply() {
        return reply;
    }

    public void setReply(List<ReplayBean> reply) {
        this.reply = reply;
    }

    /**
     * Setters store the argument as is, with no null or format check, so they can overwrite a
     * parsed value with null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsMy(String isMy) {
        this.isMy = isMy;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getIsMy() {
        return isMy;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * This prints only id, uid, title, content, createTime, status, isMy, newsurl and imgs. reply
     * and every field from area_id to rank_time are left out, so log lines built from it never
     * show them. A null field prints inside the quotes as the text null, for example id='null',
     * and imgs prints through the List's own toString.
     */
    @Override
    public String toString() {
        return "AllZhengWuBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", isMy='" + isMy + '\'' +
                ", newsurl='" + newsurl + '\'' +
                ", imgs=" + imgs +
                '}';
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setKeywordId(Object keywordId) {
        this.keywordId = keywordId;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIsPublicContact(String isPublicContact) {
        this.isPublicContact = isPublicContact;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public void setVerifyTime(Object verifyTime) {
        this.verifyTime = verifyTime;
    }

    public void setVerifyAdmin(Object verifyAdmin) {
        this.verifyAdmin = verifyAdmin;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public void setSendTime(Object sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendAdmin(Object sendAdmin) {
        this.sendAdmin = sendAdmin;
    }

    public void setIsSendSms(String isSendSms) {
        this.isSendSms = isSendSms;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public void setIsSendEmail(String isSendEmail) {
        this.isSendEmail = isSendEmail;
    }

    public void setIsTransmit(String isTransmit) {
        this.isTransmit = isTransmit;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public void setIsReply(String isReply) {
        this.isReply = isReply;
    }

    public void setIsStop(String isStop) {
        this.isStop = isStop;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsPublic(String isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsLock(Object isLock) {
        this.isLock = isLock;
    }

    public void setIsXiafa(String isXiafa) {
        this.isXiafa = isXiafa;
    }

    public void setIsOwn(String isOwn) {
        this.isOwn = isOwn;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAttach() {
        return attach;
    }

    /**
     * The getters for Object fields pass the raw Gson value straight through, so the type check
     * stays with the caller.
     */
    public Object getKeywordId() {
        return keywordId;
    }

    public Object getLocation() {
        return location;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public Object getName() {
        return name;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIsPublicContact() {
        return isPublicContact;
    }

    public Object getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public Object getVerifyTime() {
        return verifyTime;
    }

    public Object getVerifyAdmin() {
        return verifyAdmin;
    }

    public String getIsSend() {
        return isSend;
    }

    public Object getSendTime() {
        return sendTime;
    }

    public Object getSendAdmin() {
        return sendAdmin;
    }

    public String getIsSendSms() {
        return isSendSms;
    }

    public String getSmsId() {
        return smsId;
    }

    public String getIsSendEmail() {
        return isSendEmail;
    }

    public String getIsTransmit() {
        return isTransmit;
    }

    public String getIsBack() {
        return isBack;
    }

    public String getIsReply() {
        return isReply;
    }

    public String getIsStop() {
        return isStop;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsPublic() {
        return isPublic;
    }

    public Object getIsLock() {
        return isLock;
    }

    public String getIsXiafa() {
        return isXiafa;
    }

    public String getIsOwn() {
        return isOwn;
    }

    public String getRank() {
        return rank;
    }

    public String getRankTime() {
        return rankTime;
    }
}
