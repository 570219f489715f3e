/*
 * Holds three values read from the JSON keys num, favcount and status. num is an int, while
 * favcount and status stay strings. IsCollectionEntity uses it as its payload type.
 */
package com.belvaren.yangqu.model.base;

import com.google.gson.annotations.SerializedName;

public class StatusBean {
    @SerializedName("num")
    private int num;
    @SerializedName("favcount")
    private String favcount;
    @SerializedName("status")
    private String status;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFavcount() {
        return favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
