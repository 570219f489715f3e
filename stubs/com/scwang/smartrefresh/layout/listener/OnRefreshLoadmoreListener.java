/* Stand-in for SmartRefreshLayout's OnRefreshLoadmoreListener: both listeners in one type.
 * Written from the app's callers. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
