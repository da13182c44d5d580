// Stand-in for the AndroidUtilCode library (com.blankj.utilcode): a small working replacement with only the members the app calls.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    private PhoneUtils() {
    }

    /** The device id, null when there is no telephony service or the app may not read it. */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) Utils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
