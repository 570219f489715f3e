/*
 * Part of the stand-in for RxPermissions: a headless fragment that makes the runtime-permission
 * request for an Activity, receives onRequestPermissionsResult, hands the answer to RxPermissions
 * and removes itself. Written from the app's callers in this tree; it does no network.
 */
package com.tbruyelle.rxpermissions;

import android.app.Fragment;
import android.os.Bundle;

public class RxPermissionsFragment extends Fragment {

    private static final String ARG_ID = "request_id";
    private boolean mAnswered;

    public RxPermissionsFragment() {
    }

    static RxPermissionsFragment newInstance(int id) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != RxPermissions.REQUEST_CODE) {
            return;
        }
        answer(RxPermissions.allGranted(permissions, grantResults));
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The Activity went away before an answer came: the request counts as refused.
        answer(false);
        super.onDestroy();
    }

    private void answer(boolean granted) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        RxPermissions rx = RxPermissions.current();
        if (rx != null && getArguments() != null) {
            rx.onResult(getArguments().getInt(ARG_ID), granted);
        }
    }
}
