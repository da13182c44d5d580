/*
 * Static lookups of app and device facts. Most calls delegate to the blankj utility classes or
 * read Android's Build fields, and fixed placeholder labels replace lookups that come back empty.
 * getDeviceId tries the IMEI, then the MAC address, then a UUID stored under the app's bdata
 * directory, so it always yields a non-empty identifier.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.DeviceUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.PhoneUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public final class DeviceInfo {

    public static String getUmengChannel(Context context) {
        String channelName = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData.get returns an Object, so String.valueOf gives the text "null" when the
            // UMENG_CHANNEL key is absent. The empty string comes back only when the package
            // lookup throws.
            channelName = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public static int getAppVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        String versionName = AppUtils.getAppVersionName(context);
        // A null or empty version name falls back to a fixed placeholder label, and
        // getOperatorName does the same for the operator name.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "未知版本";
        }
        return versionName;
    }

    public static String getDeviceModel() {
        return DeviceUtils.getModel();
    }

    public static String getOperatorName() {
        String operatorName = NetworkUtils.getNetworkOperatorName();
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = "未知运营商";
        }
        return operatorName;
    }

    public static String getDeviceId() {
        String deviceId = PhoneUtils.getIMEI();
        // An identifier shorter than 8 characters counts as unusable, the same as an empty one.
        // The UUID step runs only when both the IMEI and the MAC address fail this check.
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 8) {
            deviceId = getMacAddress();
        }
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 8) {
            deviceId = getUuid();
        }
        return deviceId;
    }

    public static String getMacAddress() {
        return DeviceUtils.getMacAddress();
    }

    public static String getIpAddress() {
        return NetworkUtils.getIPAddress(true);
    }

    public static boolean isWifiConnected() {
        return NetworkUtils.isWifiConnected();
    }

    public static boolean isAppForeground(Context context) {
        return AppUtils.isAppForeground(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns four entries: the kernel release, the OS release, the model and the build display
     * string. Index 0 keeps the literal text "null" if reading /proc/version throws an
     * IOException.
     */
    public static String[] getSystemInfo() {
        String[] info = {"null", "null", "null", "null"};
        String line;
        String[] cpuInfoArray;
        int index;
        try {
            FileReader cpuReader = new FileReader("/proc/version");
            BufferedReader localBufferedReader = new BufferedReader(cpuReader, 8192);
            line = localBufferedReader.readLine();
            cpuInfoArray = line.split("\\s+");
            // The first line reads like "Linux version <release> ...", so the kernel release is
            // the third whitespace-separated token, at index 2.
            info[0] = cpuInfoArray[2];
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        index = 1;
        info[index++] = Build.VERSION.RELEASE;
        info[index++] = Build.MODEL;
        info[index] = Build.DISPLAY;
        return info;
    }

    /**
     * Reads the UUID text from the bdata/uuid file. An IOException or an empty or null result both
     * give a newly generated random UUID, so the value returned is never empty.
     */
    public static String getUuid() {
        String uuid;
        try {
            String dataDir = AppFileUtils.getBufuDir("bdata");
            String fileName = dataDir + "/uuid";
            uuid = AppFileUtils.readFileText(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            uuid = UUID.randomUUID().toString();
        }

        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
