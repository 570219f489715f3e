package com.belvaren.yangqu.utils;

import android.widget.Toast;

import com.belvaren.yangqu.app.App;

/**
 * Shows a short toast in the application's context.
 */
public class TUtils {

    public static void toast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
