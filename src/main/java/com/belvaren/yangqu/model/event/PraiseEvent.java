package com.belvaren.yangqu.model.event;

/**
 * Posted after an article was praised, so lists can show the new count for that nid.
 */
public class PraiseEvent {

    /**
     * Receivers match items by nid. praisecount is the count to show, kept as a string.
     */
    private String nid;

    private String praisecount;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }
}
