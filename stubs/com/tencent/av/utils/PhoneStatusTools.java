/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.utils;

import android.content.Context;
import android.content.res.Configuration;

public class PhoneStatusTools {

    /**
     * A device whose screen is of the large size class or bigger.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
