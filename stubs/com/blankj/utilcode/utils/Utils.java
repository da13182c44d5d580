// Stand-in for the AndroidUtilCode library (com.blankj.utilcode): a small working replacement with only the members the app calls.
package com.blankj.utilcode.utils;

import android.content.Context;

/** Holds the application context that the helpers without a context argument use. */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("Utils.init(context) has not been called");
    }
}
