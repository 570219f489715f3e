/*
 * Stand-in for iFlytek MSC's InitListener: told when a synthesizer is ready (code 0). Written from
 * the app's callers in this tree; it does no network.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
