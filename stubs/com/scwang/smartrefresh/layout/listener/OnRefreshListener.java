/* Stand-in for SmartRefreshLayout's OnRefreshListener: called when a pull-down refresh starts.
 * Written from the app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
