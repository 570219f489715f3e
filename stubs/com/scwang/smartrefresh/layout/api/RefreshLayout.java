/* Stand-in for SmartRefreshLayout's RefreshLayout: the layout handed to the refresh and
 * load-more listeners, which they finish. Written from the app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    /** The layout view itself (the app posts delayed work on it). */
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
