package com.belvaren.yangqu;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host support: android-gif-drawable decodes through its native library, which has no build
 * for the JVM, so every GifImageView.setImageResource ends in an Error there. With this shadow a
 * resource is treated as a still image (the library's own fallback for a picture that is no GIF).
 * Use with @Config(shadows = ShadowGifViewUtils.class).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean background, int resId) {
        // Returning false sends the caller down the still-image path, so the native library is
        // never reached.
        return false;
    }
}
