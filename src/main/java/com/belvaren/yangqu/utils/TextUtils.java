/*
 * Shortens text for display: ("abcdef", 3) gives "abc...", and shorter text comes back unchanged.
 */
package com.belvaren.yangqu.utils;

public class TextUtils {
    public static String getLengthText(String msg, int length) {
        if (msg.length() > length) {
            return msg.substring(0, length) + "...";
        }
        return msg;
    }

}
