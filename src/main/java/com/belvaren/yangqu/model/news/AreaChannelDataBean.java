/*
 * Splits channel data into the JSON keys common and other. The two lists use different element
 * types: AreaChannelBean for common and AreaOtherChannelBean for other.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaChannelDataBean {

    @SerializedName("common")
    private List<AreaChannelBean> common;
    /**
     * Unlike AreaLocationChannelDataBean, other here holds AreaOtherChannelBean, not
     * AreaChannelBean.
     */
    @SerializedName("other")
    private List<AreaOtherChannelBean> other;


    public List<AreaChannelBean> getCommon() {
        return common;
    }

    public void setCommon(List<AreaChannelBean> common) {
        this.common = common;
    }

    public List<AreaOtherChannelBean> getOther() {
        return other;
    }

    public void setOther(List<AreaOtherChannelBean> other) {
        this.other = other;
    }

}
