/*
 * Holds an int flag together with praise and comment counts. The counts are kept as strings, so
 * callers must parse them before comparing them as numbers.
 */
package com.belvaren.yangqu.model.news;

public class ComResultBean {

    private int flag;
    private String praisenum;
    private String comcount;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }
}
