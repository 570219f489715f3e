/*
 * Stand-in for RxPermissions (RxJava 1 line): getInstance(Context).request(String...) emits true
 * when all the permissions are granted. Held permissions are checked with ContextCompat; missing ones
 * are asked for through the Activity's runtime-permission call (a headless fragment added to the
 * Activity, or PermissionRequestActivity when only an application Context was given) and the
 * answer is emitted. Written from the app's callers in this tree; it does no network.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    static final String EXTRA_PERMISSIONS = "com.tbruyelle.rxpermissions.PERMISSIONS";
    static final String EXTRA_REQUEST_ID = "com.tbruyelle.rxpermissions.REQUEST_ID";
    /** Tag of the headless fragment that asks on an Activity's behalf, followed by the request id. */
    public static final String FRAGMENT_TAG = "RxPermissions";
    static final int REQUEST_CODE = 42;

    private static RxPermissions sSingleton;

    private Context mContext;
    private int mNextId = 1;
    private final Map<Integer, Subscriber<? super Boolean>> mPending = new HashMap<>();

    private RxPermissions(Context context) {
        mContext = context;
    }

    /** The one instance; it asks through the Context of the latest call. */
    public static synchronized RxPermissions getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions(context);
        } else {
            sSingleton.mContext = context;
        }
        return sSingleton;
    }

    /**
     * This stub checks ContextCompat on every API level. RxPermissions returns true below API 23
     * without checking.
     */
    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is (or becomes) granted, false otherwise; then completes. */
    public Observable<Boolean> request(final String... permissions) {
        final Context context = mContext;
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean all = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        all = false;
                        break;
                    }
                }
                // Below API 23 this stub emits the result of the checks, so it can emit false.
                // RxPermissions treats every permission as granted there.
                if (all || Build.VERSION.SDK_INT < 23) {
                    deliver(subscriber, all);
                    return;
                }
                ask(context, permissions, subscriber);
            }
        });
    }

    private void ask(Context context, String[] permissions, Subscriber<? super Boolean> subscriber) {
        int id;
        synchronized (this) {
            id = mNextId++;
            mPending.put(id, subscriber);
        }
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                FragmentManager fm = activity.getFragmentManager();
                RxPermissionsFragment fragment = RxPermissionsFragment.newInstance(id);
                fm.beginTransaction().add(fragment, FRAGMENT_TAG + id).commitAllowingStateLoss();
                fm.executePendingTransactions();
                fragment.requestPermissions(permissions, REQUEST_CODE);
            } else {
                Intent intent = new Intent(context, PermissionRequestActivity.class);
                intent.putExtra(EXTRA_PERMISSIONS, permissions);
                intent.putExtra(EXTRA_REQUEST_ID, id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (RuntimeException e) {
            onResult(id, false);
        }
    }

    /** Called with the answer of request id; true only when every asked permission was granted. */
    void onResult(int id, boolean granted) {
        Subscriber<? super Boolean> subscriber;
        synchronized (this) {
            subscriber = mPending.remove(id);
        }
        if (subscriber != null) {
            deliver(subscriber, granted);
        }
    }

    static RxPermissions current() {
        synchronized (RxPermissions.class) {
            return sSingleton;
        }
    }

    static boolean allGranted(String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null || grantResults.length == 0
                || grantResults.length < permissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void deliver(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onCompleted();
        }
    }
}
