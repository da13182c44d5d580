// Stand-in for the AndroidUtilCode library (com.blankj.utilcode): a small working replacement with only the members the app calls.
package com.blankj.utilcode.utils;

public class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
