/*
 * Models a comment as the server sends it, plus one local field, viewtype, that decides the list
 * layout through getItemType. Gson fills the annotated fields and the three nested types. The
 * children list holds replies, each reply may carry the comment it answers in replyto, and data
 * describes the content that was commented. praise and ispraise have setters on both the comment
 * and its replies, so these two values can change after parsing. Every nested type is
 * Serializable, which Java serialization of the whole tree requires.
 */
package com.belvaren.yangqu.model.news;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A comment; Serializable because it is passed to the comment detail screen under "bean".
 * viewtype is set locally: "1" marks the header row added on top of the list (view type 1),
 * every other comment has view type 0. mediatype "1" marks a VIP, ispraise "0" not praised yet.
 */
public class CommBean implements Serializable, MultiItemEntity {

    /**
     * Identifies the comment; each reply in children has its own cid.
     */
    @SerializedName("cid")
    private String cid;

    @SerializedName("uid")
    private String uid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatar_path;

    @SerializedName("ulevel")
    private String ulevel;

    @SerializedName("mediatype")
    private String mediatype;

    @SerializedName("content")
    private String content;

    /**
     * dateline and create_time are both kept as text, and this class neither parses them nor picks
     * between them.
     */
    @SerializedName("dateline")
    private String dateline;

    @SerializedName("create_time")
    private String create_time;

    /**
     * praise is the count and ispraise the flag, both Strings. Raising the count means parsing,
     * adding one and writing back through setPraise, e.g. "4" becomes "5".
     */
    @SerializedName("praise")
    private String praise;

    @SerializedName("ispraise")
    private String ispraise;

    /**
     * count is kept as received; nothing here ties it to the size of children.
     */
    @SerializedName("count")
    private String count;

    /**
     * fid, top_id and replay_user come straight from the JSON and have no setters.
     */
    @SerializedName("fid")
    private String fid;

    @SerializedName("top_id")
    private String top_id;

    @SerializedName("replay_user")
    private String replay_user;

    /**
     * Null when the JSON has no "children" key. Each ChildrenEntity in the list must stay
     * Serializable for this bean to serialize.
     */
    @SerializedName("children")
    private List<ChildrenEntity> children;

    /**
     * Maps the comment's own "data" object to DataEntity; it is null for comments that carry none.
     */
    @SerializedName("data")
    private DataEntity data;

    /**
     * Although it has no annotation, Gson maps unannotated non-transient fields by their names, so
     * a JSON "viewtype" key would still fill it. Otherwise it stays null, and the comment gets
     * view type 0.
     */
    private String viewtype;

    public String getCid() {
        return cid;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getUlevel() {
        return ulevel;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPraise() {
        return praise;
    }

    /**
     * Stores the new count as text; nothing checks that it is numeric.
     */
    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIspraise() {
        return ispraise;
    }

    /**
     * Overwrites the flag, which is "0" while not praised; nothing checks the new value.
     */
    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getCount() {
        return count;
    }

    public String getFid() {
        return fid;
    }

    public String getTop_id() {
        return top_id;
    }

    public String getReplay_user() {
        return replay_user;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Pass "1" for the header row; any other value, or null, gives view type 0.
     */
    public void setViewtype(String viewtype) {
        this.viewtype = viewtype;
    }

    /**
     * The header row added by CommentListView has viewtype "1"; comments from the server
     * have none.
     */
    @Override
    public int getItemType() {
        // Calling equals on the literal means a null viewtype returns 0 instead of throwing. "1"
        // gives 1, while null or "2" gives 0.
        return "1".equals(viewtype) ? 1 : 0;
    }

    /**
     * The commented content (for the "my dynamics" list): ids, title, images and its own counts.
     */
    public static class DataEntity implements Serializable {

        /**
         * Gson fills these from the nested "data" object. nid and tid identify the content, and
         * type, rtype, rvalue and contenttype are kept as text with no choice made on them here.
         */
        @SerializedName("nid")
        private String nid;

        @SerializedName("tid")
        private String tid;

        @SerializedName("type")
        private String type;

        @SerializedName("rtype")
        private String rtype;

        @SerializedName("rvalue")
        private String rvalue;

        @SerializedName("contenttype")
        private String contenttype;

        @SerializedName("title")
        private String title;

        /**
         * Picture addresses of the commented content; null when the key is missing.
         */
        @SerializedName("imgs")
        private List<String> imgs;

        /**
         * cid, comment, p_num and ispraise here are separate Strings inside the nested object and
         * are not linked to the outer fields. Calling the outer setPraise therefore leaves p_num
         * unchanged, and DataEntity has no setters of its own.
         */
        @SerializedName("cid")
        private String cid;

        @SerializedName("comment")
        private String comment;

        @SerializedName("p_num")
        private String p_num;

        @SerializedName("ispraise")
        private String ispraise;

        public String getNid() {
            return nid;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getRtype() {
            return rtype;
        }

        public String getRvalue() {
            return rvalue;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getCid() {
            return cid;
        }

        public String getComment() {
            return comment;
        }

        public String getP_num() {
            return p_num;
        }

        public String getIspraise() {
            return ispraise;
        }
    }

    /**
     * A reply to a comment; every reply reports view type 0.
     */
    public static class ChildrenEntity implements Serializable, MultiItemEntity {

        /**
         * Replies use the same key names as the outer comment but have no avatar_path, create_time
         * or children, so replies do not nest further.
         */
        @SerializedName("cid")
        private String cid;

        @SerializedName("uid")
        private String uid;

        @SerializedName("nickname")
        private String nickname;

        @SerializedName("ulevel")
        private String ulevel;

        @SerializedName("mediatype")
        private String mediatype;

        @SerializedName("content")
        private String content;

        @SerializedName("dateline")
        private String dateline;

        @SerializedName("praise")
        private String praise;

        @SerializedName("ispraise")
        private String ispraise;

        /**
         * Null when the JSON has no "replyto" object, so check it before calling getNickname on
         * the result.
         */
        @SerializedName("replyto")
        private ReplytoEntity replyto;

        public String getCid() {
            return cid;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUlevel() {
            return ulevel;
        }

        public String getMediatype() {
            return mediatype;
        }

        public String getContent() {
            return content;
        }

        public String getDateline() {
            return dateline;
        }

        public String getPraise() {
            return praise;
        }

        /**
         * Changes only this reply's count; the parent comment's praise is a separate field.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public ReplytoEntity getReplyto() {
            return replyto;
        }

        /**
         * A single layout is used for all replies.
         */
        @Override
        public int getItemType() {
            // Always 0, so a single registered layout covers every reply.
            return 0;
        }
    }

    /**
     * The comment a reply answers: its author and text.
     */
    public static class ReplytoEntity implements Serializable {

        /**
         * Only these two keys are mapped; Gson ignores any other keys of the replied comment.
         */
        @SerializedName("nickname")
        private String nickname;

        @SerializedName("content")
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}
