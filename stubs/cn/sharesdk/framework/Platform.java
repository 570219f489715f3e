/*
 * Stand-in for ShareSDK's Platform: one share / sign-in target (Wechat, QQ, SinaWeibo ...). A
 * sign-in (authorize, showUser) reports onCancel to the listener on the main thread: no stand-in
 * grants a sign-in, so isAuthValid() stays false and getDb() holds no user. Written from the app's
 * callers in this tree; it does no network.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    /** The action the app waits for after showUser (it tests 8 == action). */
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean sso = true;

    protected Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    /** Always false: nothing here signs a user in. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** true turns off SSO (sign-in through the platform's own app); false keeps it on. */
    public void SSOSetting(boolean disable) {
        this.sso = !disable;
    }

    public boolean isSSOEnabled() {
        return sso;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Asks for the user's profile: the sign-in it needs is never granted, so the listener gets onCancel. */
    public void showUser(String account) {
        cancel(ACTION_USER_INFOR);
    }

    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }
}
