/*
 * Broadcast receiver that stores the current connection type in SPUtil as "wifi" or "mobile"
 * whenever it receives a broadcast while a connected network is active.
 */
package com.belvaren.yangqu.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.SPUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    SPUtil spu;

    @Override
    public void onReceive(Context context, Intent intent) {
        spu = SPUtil.getInstance();
        ConnectivityManager connectionManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectionManager.getActiveNetworkInfo();
        // With no active network, a disconnected one, or any other network type, nothing is
        // written, so the stored status keeps its last wifi or mobile value.
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    LogUtils.e("当前WiFi连接可用");
                    spu.setWifiStatus("wifi");
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    LogUtils.e("当前数据连接可用");
                    spu.setWifiStatus("mobile");

                }
            }
        }

    }

}
