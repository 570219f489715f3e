/*
 * Carries the share data for a detail page: a flag, a URL and a title.
 */
package com.belvaren.yangqu.model.event;

public class SZBShareEvent {

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        // The parameter is named detail, so the field can be assigned without this.
        isDetail = detail;
    }

    private boolean isDetail;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    private String detailUrl;

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    private String detailTitle;
}
