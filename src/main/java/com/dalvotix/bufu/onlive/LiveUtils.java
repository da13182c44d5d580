/*
 * Small live-room helpers: matching a numeric id against its string form, reading config value k40
 * with a default of 3, and reading a Long view tag.
 */
package com.dalvotix.bufu.onlive;

import android.view.View;

import com.dalvotix.bufu.tools.ConfigManager;

public class LiveUtils {
    public static boolean isSameId(long id1, String id2){
        // Example: 42 and "42" match, but "042" or null does not.
        return String.valueOf(id1).equals(id2);
    }
    public static int getK40Value(){
        return ConfigManager.getInstance().getInt("k40",3);
    }
    public static long getViewTagId(View view) {
        long id = 0;
        Object tag = view.getTag();
        // A missing tag or one that is not a Long yields 0.
        if (tag != null && tag instanceof Long) id = (long) tag;
        return id;
    }
}
