/*
 * Stand-in for lib_zxing's CaptureActivity (a camera QR-code scanner). There is no camera here: the
 * activity finishes at once with RESULT_CANCELED and no data; a test hands in the scanned text as
 * this activity's result instead. Needs a manifest entry. Written from the app's callers in this
 * tree; it does no network.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
