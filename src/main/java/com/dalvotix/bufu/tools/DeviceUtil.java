package com.dalvotix.bufu.tools;

/**
 * 设备信息，交给 {@link DeviceUtils}
 */
public class DeviceUtil extends DeviceUtils {
}
