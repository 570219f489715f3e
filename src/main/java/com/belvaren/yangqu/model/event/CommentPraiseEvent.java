/*
 * Pairs a comment id with its praise count. Both are strings and stay null until set.
 */
package com.belvaren.yangqu.model.event;

public class CommentPraiseEvent {
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    private String cid;

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    private String praisecount;

}
