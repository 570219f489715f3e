package com.belvaren.yangqu.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;

/**
 * fastjson wrapper. Parsing never throws: text that is empty or not valid JSON gives null.
 */
public class FjsonUtil {

    static {
        // fastjson turns its generated (ASM) readers off on Android; off here too, so the app parses
        // alike on a JVM host (those readers fail on a typed field inherited from BaseEntity<T>).
        ParserConfig.getGlobalInstance().setAsmEnable(false);
    }

    /**
     * A null object gives null, not the text "null".
     */
    public static String toJsonString(Object object) {
        if (object == null) {
            return null;
        }
        return JSON.toJSONString(object);
    }

    public static JSONObject parseObject(String json) {
        // Null and "" give null without calling fastjson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            LogUtils.e("FjsonUtil", "parseObject failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Text that does not fit clazz is also logged and gives null.
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            LogUtils.e("FjsonUtil", "parseObject failed: " + e.getMessage());
            return null;
        }
    }
}
