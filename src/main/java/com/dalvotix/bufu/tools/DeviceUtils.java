/*
 * Thin static facade over DeviceInfo for device id, MAC address, channel, OS and app versions and
 * WiFi state, plus Build.MODEL. Several methods are aliases that return the same value.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.os.Build;

import com.dalvotix.bufu.activity.CustomApplication;

/**
 * 设备信息，交给 {@link DeviceInfo}
 */
public class DeviceUtils {

    /**
     * 机器码
     */
    public static String getMachineCode() {
        // getMachineCode, both overloads, and getDeviceCode all return DeviceInfo.getDeviceId().
        return DeviceInfo.getDeviceId();
    }

    public static String getMachineCode(Context context) {
        return DeviceInfo.getDeviceId();
    }

    public static String getDeviceCode() {
        return DeviceInfo.getDeviceId();
    }

    public static String getMacAddress() {
        return DeviceInfo.getMacAddress();
    }

    /**
     * 渠道名
     */
    public static String getChannel() {
        return DeviceInfo.getUmengChannel(CustomApplication.getAppContext());
    }

    public static String getChannel(Context context) {
        return DeviceInfo.getUmengChannel(context);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    public static String getVersionName(Context context) {
        return DeviceInfo.getAppVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return DeviceInfo.getAppVersionCode(context);
    }

    /**
     * 区分安装包的标识：版本名_渠道
     */
    public static String getQualifier(Context context) {
        // Version name "v" with channel "c" gives "v_c".
        return DeviceInfo.getAppVersionName(context) + "_" + DeviceInfo.getUmengChannel(context);
    }

    public static boolean isWifi() {
        return DeviceInfo.isWifiConnected();
    }

    public static boolean isWifiConnected() {
        return DeviceInfo.isWifiConnected();
    }

    /**
     * 列表里的视频只在 WiFi 下自动播放
     */
    public static boolean isAutoPlayEnabled() {
        // The same test as isWifi: autoplay is on exactly when WiFi is connected.
        return DeviceInfo.isWifiConnected();
    }
}
