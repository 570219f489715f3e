/* Stand-in for youth Banner's OnBannerListener: told the position of a tapped banner page; written from the app's callers. */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
