package com.belvaren.yangqu.module.actives;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvaren.yangqu.VideoUi;

import java.time.Duration;

/** Test support for the activity jobs: laid-out list rows and the app's delayed first loads. */
final class Rows {

    /**
     * Static helpers only; never instantiated.
     */
    private Rows() {
    }

    /** The view with the id inside the first list row that has one, after laying the list out. */
    static View first(RecyclerView list, int id) {
        // Rows without the view, such as headers, are skipped. An empty list, or one where no row
        // has the view, fails the test instead of returning null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = VideoUi.row(list, i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row with that view");
    }

    /** Lets the delayed first loads (postDelayed 200 ms) of the lists start. */
    static void later() {
        // 300 ms covers the 200 ms post delay with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
