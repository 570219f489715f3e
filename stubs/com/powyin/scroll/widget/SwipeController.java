/* Stand-in for powyin scroll's SwipeController: what a pull-to-refresh widget asks of the object
 * that supplies its head and foot views and is told the swipe status. Written from the app's
 * callers (custorm/swiperefreshhelper). */
package com.powyin.scroll.widget;

import android.view.View;

public interface SwipeController {

    /** View shown above the content while it is pulled down. */
    View getSwipeHead();

    /** View shown below the content while more is loaded. */
    View getSwipeFoot();

    /** How far (px) the head must be pulled before a release refreshes. */
    int getOverScrollHei();

    /**
     * @param status     the head's current state
     * @param visibleHei how much of the head is showing, in px
     * @param wholeHei   the head's full height, in px
     */
    void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei);

    enum SwipeStatus {
        /** Pulled past getOverScrollHei(): releasing now refreshes. */
        SWIPE_HEAD_OVER,
        /** Released past the height: the refresh is running. */
        SWIPE_HEAD_LOADING,
        /** The refresh finished successfully. */
        SWIPE_HEAD_COMPLETE_OK
    }
}
