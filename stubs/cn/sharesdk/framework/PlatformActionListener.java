/*
 * Stand-in for ShareSDK's PlatformActionListener: the callback of a share or a sign-in. Written
 * from the app's callers in this tree; it does no network.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
