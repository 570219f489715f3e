/* Stand-in for SmartRefreshLayout's OnLoadmoreListener: called when the content reaches its end
 * (or is pulled up there) and more should be loaded. Written from the app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
