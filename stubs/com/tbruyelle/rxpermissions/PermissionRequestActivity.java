/*
 * Part of the stand-in for RxPermissions: an Activity with no content, started when the request came
 * with an application Context; it asks for the permissions, hands the answer to RxPermissions and
 * finishes. Needs a manifest entry. Written from the app's callers in this tree; it does no network.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;

public class PermissionRequestActivity extends Activity {

    private boolean mAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(RxPermissions.EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            answer(true);
            finish();
            return;
        }
        if (savedInstanceState == null) {
            requestPermissions(permissions, RxPermissions.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RxPermissions.REQUEST_CODE) {
            answer(RxPermissions.allGranted(permissions, grantResults));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            answer(false);
        }
        super.onDestroy();
    }

    private void answer(boolean granted) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        RxPermissions rx = RxPermissions.current();
        if (rx != null) {
            rx.onResult(getIntent().getIntExtra(RxPermissions.EXTRA_REQUEST_ID, 0), granted);
        }
    }
}
