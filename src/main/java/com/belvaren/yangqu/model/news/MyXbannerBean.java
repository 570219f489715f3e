/*
 * Adapts a banner URL and title to XBanner's SimpleBannerInfo. The two overrides return the stored
 * fields, so a banner shows whatever was last set.
 */
package com.belvaren.yangqu.model.news;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class MyXbannerBean  extends SimpleBannerInfo {

    public String getBannertitle() {
        return bannertitle;
    }

    public void setBannertitle(String bannertitle) {
        this.bannertitle = bannertitle;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    private String bannerurl;
    private String bannertitle;

    /**
     * Returns bannerurl through its getter; the result is null if the URL was never set.
     */
    @Override
    public String getXBannerUrl() {
        return getBannerurl();
    }

    @Override
    public String getXBannerTitle() {
        return getBannertitle();
    }
}
