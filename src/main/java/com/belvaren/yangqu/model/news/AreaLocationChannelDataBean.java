/*
 * Reads the same common and other keys as AreaChannelDataBean. Here both lists hold
 * AreaChannelBean, so both parts share one element type.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaLocationChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;

    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaChannelBean> other) {
        this.other = other;
    }

    @SerializedName("other")
    private List<AreaChannelBean> other;
}
