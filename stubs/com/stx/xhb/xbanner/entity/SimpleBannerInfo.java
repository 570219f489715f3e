/* Stand-in for XBanner's SimpleBannerInfo: a banner model giving its image (getXBannerUrl) and title; written from the app's callers. */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
