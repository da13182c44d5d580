package com.dalvotix.bufu.tools;

/**
 * 服务器下发的基础信息（k1、k14 ...），值由 {@link ConfigManager} 保存
 */
public class BasicInfoUtil {

    private static final BasicInfoUtil instance = new BasicInfoUtil();

    public static BasicInfoUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        return ConfigManager.getInstance().getString(key);
    }

    public int getInt(String key) {
        return ConfigManager.getInstance().getInt(key);
    }

    public int getIntOrDefault(String key, int defaultInt) {
        return ConfigManager.getInstance().getIntOrDefault(key, defaultInt);
    }
}
