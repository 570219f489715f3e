/*
 * Holds one detail record's id, praise, answer and share counts, and whether it is praised. The
 * counts are kept as strings rather than numbers, so callers must parse them before doing
 * arithmetic.
 */
package com.belvaren.yangqu.model.hudong;

public class DetailInfoBean {

    private String praisenum;
    private String answernum;
    private String id;
    private String sharenum;
    /**
     * A boolean named ispraised gives the getter the doubled name isIspraised.
     */
    private boolean ispraised;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getAnswernum() {
        return answernum;
    }

    public void setAnswernum(String answernum) {
        this.answernum = answernum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public boolean isIspraised() {
        return ispraised;
    }

    public void setIspraised(boolean ispraised) {
        this.ispraised = ispraised;
    }
}
