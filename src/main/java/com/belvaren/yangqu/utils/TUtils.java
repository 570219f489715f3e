package com.belvaren.yangqu.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belvaren.yangqu.app.App;

/**
 * Shows a short toast in the application's context; a call from another thread is shown on the
 * main thread.
 */
public class TUtils {

    public static void toast(final String msg) {
        // Off the main thread the call re-posts itself to the main looper, where the repeated call
        // passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    toast(msg);
                }
            });
            return;
        }
        // The application context lets the toast outlive the calling screen.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
