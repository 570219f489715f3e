/*
 * Receives push-notification broadcasts and opens the matching news screen when the user taps a
 * notification. For an opened notification it finds the extra JSON payload in the intent, parses
 * it and, when its "type" is "1", copies five fields of its "data" object into a NewsBean. That
 * bean goes to MyActivitymanager.pushActivity with source "jpush", which picks the screen by
 * rtype. A received notification is only logged. A JSONException from a missing key is printed and
 * no screen opens.
 */
package com.belvaren.yangqu.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject obj = null;
        Bundle bundle = intent.getExtras();

        String action = intent.getAction();

        if (bundle!=null){
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)){
                String extra = "";
                // Keys are scanned one by one; if no extra key is present, extra stays the empty
                // string.
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()){
                    String key = (String) iterator.next();
                    if (key.equals("cn.jpush.android.ALERT")){
                        bundle.getString(key);
                    }else if (key.equals("cn.jpush.android.EXTRA")){
                        extra = bundle.getString(key);
                        LogUtils.e("extra-----" + extra);
                    }
                }
                // An empty or unreadable extra string leaves obj null, so the null check below skips it.
                try {
                    obj = TextUtils.isEmpty(extra) ? null : new JSONObject(extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj!=null){
                    try {
                        // getString throws when "type" is missing, and the catch below then ends
                        // handling.
                        if (!TextUtils.isEmpty(obj.getString("type"))){
                            // Only type "1" is handled; any other type falls through and opens
                            // nothing.
                            switch (obj.getString("type")){
                                case "1":
                                    NewsBean newsBean = new NewsBean();
                                    // Each of the five keys is required: one missing key throws
                                    // before pushActivity is reached. For example,
                                    // {"type":"1","data":{...,"rtype":"3",...}} reaches
                                    // pushActivity and opens NewsHtmlActivity with the newsurl
                                    // value.
                                    JSONObject dataObject = obj.getJSONObject("data");
                                    newsBean.setNid(dataObject.getString("nid"));
                                    newsBean.setRtype(dataObject.getString("rtype"));
                                    newsBean.setNewsurl(dataObject.getString("newsurl"));
                                    newsBean.setTid(dataObject.getString("tid"));
                                    newsBean.setType(dataObject.getString("type"));
                                    // The receiver's context is not an Activity, so pushActivity
                                    // adds FLAG_ACTIVITY_NEW_TASK before starting the screen.
                                    MyActivitymanager.pushActivity(context,newsBean,newsBean.getTid(),"jpush");
                                    break;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)){
                // getExtras cannot be null here, because the bundle was checked above.
                LogUtils.e("extra:"+intent.getExtras().getString("cn.jpush.android.EXTRA"));
            }
        }

    }
}
