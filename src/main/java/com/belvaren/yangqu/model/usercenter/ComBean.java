/*
 * Models one comment entry: the commenter's uid, nickname and avatar path, the comment text,
 * counters and a nested InfoEntity describing the commented content, each bound to a JSON key by
 * Gson's @SerializedName. It implements MultiItemEntity but reports a single view type, so a
 * multi-type adapter shows every comment with the same layout. ReplytoEntity and InfoEntity are
 * static nested holders, reached only through the getters and setters of the outer object.
 */
package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComBean implements MultiItemEntity{
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    /**
     * JSON key avatar_path maps to the camelCase field avatarPath.
     */
    @SerializedName("avatar_path")
    private String avatarPath;
    @SerializedName("commenttype")
    private String commenttype;
    @SerializedName("cid")
    private String cid;
    @SerializedName("content")
    private String content;
    /**
     * count, praise and ispraise stay strings, so any numeric meaning must be parsed by callers.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("praise")
    private String praise;
    @SerializedName("dateline")
    private String dateline;
    @SerializedName("ispraise")
    private String ispraise;
    /**
     * Typed as the field-less ReplytoEntity, so the reply target's own keys are not kept on this
     * object.
     */
    @SerializedName("replyto")
    private ReplytoEntity replyto;
    @SerializedName("info")
    private InfoEntity info;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCommenttype(String commenttype) {
        this.commenttype = commenttype;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public void setReplyto(ReplytoEntity replyto) {
        this.replyto = replyto;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCommenttype() {
        return commenttype;
    }

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getPraise() {
        return praise;
    }

    public String getDateline() {
        return dateline;
    }

    public String getIspraise() {
        return ispraise;
    }

    public ReplytoEntity getReplyto() {
        return replyto;
    }

    public InfoEntity getInfo() {
        return info;
    }

    /**
     * Always returns 0, so every comment uses one view type whatever its commenttype or info; a
     * second layout would need a branch here.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Has no fields; an instance only marks that a replyto object was present, while a missing one
     * leaves the field null.
     */
    public static class ReplytoEntity {
    }

    /**
     * Describes the commented content: its ids, title, types, comment count, video URL and image
     * list, each bound to a JSON key by the annotations.
     */
    public static class InfoEntity {
        @SerializedName("contenttype")
        private String contenttype;
        @SerializedName("contentid")
        private String contentid;
        @SerializedName("title")
        private String title;
        @SerializedName("rtype")
        private String rtype;
        @SerializedName("copyfrom")
        private String copyfrom;
        @SerializedName("type")
        private String type;
        /**
         * comcount is a string here too, so it must be parsed before any arithmetic.
         */
        @SerializedName("comcount")
        private String comcount;
        @SerializedName("videourl")
        private String videourl;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Declared after the setters, yet still bound to the imgs key, because field order does
         * not affect Gson's mapping; it is null until set, so check it before iterating.
         */
        @SerializedName("imgs")
        private List<String> imgs;

        public String getContenttype() {
            return contenttype;
        }

        public String getContentid() {
            return contentid;
        }

        public String getTitle() {
            return title;
        }

        public String getRtype() {
            return rtype;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public String getType() {
            return type;
        }

        public String getComcount() {
            return comcount;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
