package com.dalvotix.bufu.tools;

/**
 * 按键保存的小数据，交给 {@link LogUtil}
 */
public class SharedPrefUtils extends LogUtil {
}
