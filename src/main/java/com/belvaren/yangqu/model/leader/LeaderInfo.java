/*
 * Holds six string fields describing one leader: an introduction URL, a name, a tid, a post, an
 * introduction text and a logo. It implements Serializable, so instances can go through Java
 * object serialization as a whole, and every field is a String that serializes with it. The fields
 * carry no SerializedName annotations, so any mapping by name uses the field names exactly as
 * written. All values stay null until their setters are called.
 */
package com.belvaren.yangqu.model.leader;

import java.io.Serializable;

public class LeaderInfo implements Serializable{

    public String getIntroductionurl() {
        return introductionurl;
    }

    public void setIntroductionurl(String introductionurl) {
        this.introductionurl = introductionurl;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getGovernmentpost() {
        return governmentpost;
    }

    public void setGovernmentpost(String governmentpost) {
        this.governmentpost = governmentpost;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The fields are declared after the accessors; this order does not change behaviour.
     */
    private String introductionurl;

    private String cnname;
    private String tid;
    private String governmentpost;
    private String introduction;
    private String logo;
}
