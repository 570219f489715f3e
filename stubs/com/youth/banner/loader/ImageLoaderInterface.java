/* Stand-in for youth Banner's ImageLoaderInterface: makes a page view and shows one image path in it; written from the app's callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
