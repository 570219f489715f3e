/*
 * Prepares outgoing request parameters. getRequestParam adds the timestamp, nonce, device, version
 * and siteid values, then replaces values that are null or that StringUtils.isNull flags with
 * empty strings. It then sorts the entries by key and stores an md5 of the secret followed by
 * every entry as sign. The caller's map is changed in place and also returned, so it must be
 * mutable.
 */
package com.belvaren.yangqu.utils;

import com.belvaren.yangqu.app.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.security.SecureRandom;

public class ParamUtils {

    private static final String SecretMD5 = "YOUR_SIGN_SECRET";

    public static Map<String, String> getRequestParam(Map<String, String> params) {
        //公共环境参数
        params.put("timestamp", new Date().getTime()+"");//时间戳
        // nextInt(999999) yields a value from 0 to 999998.
        params.put("nonce", new SecureRandom().nextInt(999999) + "");//随机数
        params.put("device", DeviceUtils.getMyUUID(App.getContext()));//设备号
        params.put("version", App.getVerName(App.getContext()));//客户端版本号
        params.put("siteid", "1");//客户端siteid

        for (Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null || StringUtils.isNull(entry.getValue().toString())) {
                entry.setValue("");
            }
        }
        // sign is put only after the digest is computed, so it is not part of the signed text. A
        // sign key already in the map would be signed and then overwritten.
        params.put("sign", signParams(sortMapByKey(params)));
        return params;
    }

    /**
     * 签名请求参数
     */
    private static String signParams(List<Entry<String, String>> sortedParams) {
        String digest = "";
        if (sortedParams != null && !sortedParams.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append(SecretMD5);
            for (int i = 0; i < sortedParams.size(); i++) {
                // Entries are appended with no separator, in the order produced by sortMapByKey.
                sb.append(sortedParams.get(i).toString());
            }
            digest = CipherUtils.md5(sb.toString());
        }
        return digest;
    }


    /**
     * 对key进行排序
     */
    private static List<Entry<String, String>> sortMapByKey(Map<String, String> paramsMap) {
        List<Entry<String, String>> infoIds = null;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            //转为列表
            infoIds = new ArrayList<Entry<String, String>>(paramsMap.entrySet());
            //排序
            Collections.sort(infoIds, new Comparator<Entry<String, String>>() {
                public int compare(Entry<String, String> o1, Entry<String, String> o2) {
                    // Plain String.compareTo orders keys by character code, so an uppercase key
                    // such as Z sorts before a lowercase one such as a.
                    return (o1.getKey()).compareTo(o2.getKey());
                }
            });
        }
        return infoIds;
    }
}
