/*
 * Models one message entry: the sender's uid, nickname, sex and avatar, the tid and cid ids, media
 * type, action, creation time and read flag, plus an optional ReplyToEntity and reply text. It
 * implements MultiItemEntity, so a multi-type adapter asks getItemType for each row's view type,
 * and MessageEntity carries these objects as a list. All fields are Strings filled through
 * setters, so whoever reads flags or ids as numbers must parse them.
 */
package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageBean implements MultiItemEntity {

  /**
   * This field is read on every getItemType call, so its value at call time decides each message's
   * view type, not its value when the message was built. It is static but not final.
   */
  public static  int TEXT_TYPE = 0;
  /**
   * Kept as an int while getAction returns a String, so a comparison needs Integer.parseInt or
   * String.valueOf on one side.
   */
  public static int ACTION_REPLY = 3;

    private String uid;
    private String nickname;
    private String sex;
    private String avatar_path;
    private String tid;
    private String cid;
    private String mediatype;
    private String action;
    private String create_time;
    /**
     * isread is text, so a read-state check must compare strings rather than booleans.
     */
    private String isread;

    /**
     * Stays null unless setReplyto is called, so readers must check it before dereferencing.
     */
    private ReplyToEntity replyto;

    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public ReplyToEntity getReplyto() {
        return replyto;
    }

    public void setReplyto(ReplyToEntity replyto) {
        this.replyto = replyto;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }


    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getTid() {
        return tid;
    }

    public String getMediatype() {
        return mediatype;
    }

    public String getAction() {
        return action;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIsread() {
        return isread;
    }

    /**
     * Returns TEXT_TYPE for every message, so by default each row maps to the adapter layout
     * registered for 0.
     */
    @Override
    public int getItemType() {
        return TEXT_TYPE;

    }


    /**
     * Describes the target of a reply: author nickname and avatar, comment text, content and reply
     * types, an nid, title, type, image list and time. It also implements MultiItemEntity.
     */
    public static class ReplyToEntity implements MultiItemEntity{
        private String nickname;
        private String avatar_path;
        private String comment;
        private String contenttype;
        private String rtype;
        private String nid;
        private String title;
        private String type;
        /**
         * Stays null until setImgs runs, and setImgs stores the given list reference as it is,
         * without copying it.
         */
        private List<String> imgs;
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }

        public void setRtype(String rtype) {
            this.rtype = rtype;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getComment() {
            return comment;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getRtype() {
            return rtype;
        }

        public String getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public List<String> getImgs() {
            return imgs;
        }

        /**
         * Always returns 0, the same value TEXT_TYPE starts with, so a reply object placed in the
         * same adapter shares the text layout unless TEXT_TYPE is reassigned.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
