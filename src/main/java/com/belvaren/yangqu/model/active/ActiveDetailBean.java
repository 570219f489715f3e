/*
 * Gson fills one activity's counters and flags from JSON, each kept as the raw String it arrived
 * as. The class has getters only, so a parsed instance keeps the server's values.
 */
package com.belvaren.yangqu.model.active;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of an activity: counts and the favourite/praise flags ("1" = yes).
 */
public class ActiveDetailBean {

    @SerializedName("comcount")
    private String comcount;

    @SerializedName("praisecount")
    private String praisecount;

    @SerializedName("favcount")
    private String favcount;

    /**
     * Stays null when the key is missing from the JSON, so a check should call equals on the
     * literal, as in "1".equals(getIsfavorite()).
     */
    @SerializedName("isfavorite")
    private String isfavorite;

    @SerializedName("ispraise")
    private String ispraise;

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavcount() {
        return favcount;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public String getIspraise() {
        return ispraise;
    }
}
