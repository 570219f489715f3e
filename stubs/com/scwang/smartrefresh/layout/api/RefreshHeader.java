/* Stand-in for SmartRefreshLayout's RefreshHeader: what a pull-down header gives the layout and
 * the calls it gets while pulled, refreshing and finished. Written from the app's callers (the
 * app's own headers implement it; the app never calls these members itself). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The header view, placed above the content and shown as the content is pulled down. */
    View getView();

    /**
     * Called as the content moves while pulled or springing back.
     *
     * @param percent      offset / headerHeight (1 or more means a release starts a refresh)
     * @param offset       how far the content is pulled down, in px
     * @param headerHeight the height a release must reach to refresh, in px
     */
    void onPulling(float percent, int offset, int headerHeight);

    /** The refresh has started (released past the height); the listener is called next. */
    void onRefreshing(RefreshLayout layout);

    /** finishRefresh was called; the header is about to slide back out. */
    void onFinish(RefreshLayout layout, boolean success);
}
