/* Stand-in for SmartRefreshLayout's RefreshFooter: a view shown below the content while it is
 * pulled up to load more. Written from the app's callers (only setRefreshFooter(null) is used). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
