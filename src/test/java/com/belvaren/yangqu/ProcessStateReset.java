package com.belvaren.yangqu;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test host support: each test starts with the static state a fresh process has.
 * ButterKnife lets one click through per main-loop turn and posts the runnable
 * that lets the next one through; Robolectric drops that runnable when a test ends, so each test
 * starts with clicks let through again.
 * FileProvider keeps the roots it read (files, cache, external dirs) in a static cache for the
 * life of the process; each Robolectric test has its own temporary dirs, so each test starts with
 * that cache empty, as a fresh process does.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null. true lets the test's first click
            // through.
            enabled.setBoolean(null, true);
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            java.util.Map<?, ?> cache = (java.util.Map<?, ?>) roots.get(null);
            // Cleared under the map's own lock, so no concurrent reader sees it half cleared.
            synchronized (cache) {
                cache.clear();
            }
        } catch (ReflectiveOperationException e) {
            // If either field is missing, every test fails here instead of starting with stale
            // state.
            throw new AssertionError(e);
        }
    }
}
