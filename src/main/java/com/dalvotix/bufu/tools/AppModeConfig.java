package com.dalvotix.bufu.tools;

/**
 * 当前的服务器环境和地址，交给 {@link ServerConfig}
 */
public class AppModeConfig {

    /**
     * 0 正式，1 开发，2 测试
     */
    public static int getMode() {
        return ServerConfig.getCurrentEnv();
    }

    public static String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }
}
