/*
 * Gson fills each question from JSON, including its row type, so the layout a list picks follows
 * the server's "itemType" value. isnew and ispraise are primitive booleans, while the counts stay
 * Strings. Every field is only read back through getters.
 */
package com.belvaren.yangqu.model.hudong;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the Q&A list. itemType 1 is the sort header row, 2 a question.
 */
public class WendaItemBean implements Serializable, MultiItemEntity {

    /**
     * Defaults to 0 when the JSON lacks the key, and 0 is neither the header type 1 nor the
     * question type 2.
     */
    @SerializedName("itemType")
    private int itemType;

    @SerializedName("isnew")
    private boolean isnew;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * A list with one address per picture; it is null when the key is missing.
     */
    @SerializedName("headpic")
    private List<String> headpic;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar_path")
    private String avatar_path;

    @SerializedName("createtime")
    private String createtime;

    @SerializedName("sharenum")
    private String sharenum;

    @SerializedName("answernum")
    private String answernum;

    @SerializedName("praisenum")
    private String praisenum;

    /**
     * Expected as JSON true or false; a missing key leaves it false.
     */
    @SerializedName("ispraise")
    private boolean ispraise;

    @SerializedName("detail_url")
    private String detail_url;

    public boolean isIsnew() {
        return isnew;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSharenum() {
        return sharenum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public boolean getIspraise() {
        return ispraise;
    }

    public String getDetail_url() {
        return detail_url;
    }

    /**
     * The row type comes from the JSON key "itemType".
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
