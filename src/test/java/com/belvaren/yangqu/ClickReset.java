package com.belvaren.yangqu;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Test host support: ButterKnife lets one click through per main-loop turn and posts the runnable
 * that lets the next one through; Robolectric drops that runnable when a test ends, so each test
 * starts with clicks let through again.
 */
public class ClickReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
