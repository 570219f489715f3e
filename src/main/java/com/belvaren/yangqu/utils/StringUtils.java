package com.belvaren.yangqu.utils;

/**
 * String checks used by forms and by the request signer.
 */
public class StringUtils {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isEmpty(String str) {
        // trim strips every character up to the space, so " \t\n" counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Like isEmpty, and also true for the text "null" (as a JSON null often arrives), so such
     * values are sent as "".
     */
    public static boolean isNull(String str) {
        // isEmpty runs first, so trim never sees null; " NULL " also counts.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }
}
