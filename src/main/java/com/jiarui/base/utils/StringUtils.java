/*
 * String guards for server values: isEmpty is true for null or "", isNull turns null or the
 * literal "null" into "", and isNumberNull turns null, "" or "null" into "0".
 */
package com.jiarui.base.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static String isNull(String str) {
        return str == null || "null".equals(str) ? "" : str;
    }

    public static String isNumberNull(String str) {
        return isEmpty(str) || "null".equals(str) ? "0" : str;
    }
}
