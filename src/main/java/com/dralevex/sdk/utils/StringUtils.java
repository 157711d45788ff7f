package com.dralevex.sdk.utils;

public class StringUtils {

    /**
     * True for null and for "", but not for blanks.
     */
    public static boolean isEmpty(String str) {
        // A string of spaces counts as not empty here.
        return str == null || str.length() == 0;
    }
}
