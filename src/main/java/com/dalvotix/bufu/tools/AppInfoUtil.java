package com.dalvotix.bufu.tools;

import android.content.Context;

/**
 * 应用和设备信息，交给 {@link DeviceUtils}
 */
public class AppInfoUtil extends DeviceUtils {

    /**
     * 应用版本名
     */
    public static String getDeviceVersion(Context context) {
        return getVersionName(context);
    }
}
