package com.dalvotix.bufu.tools;

/**
 * 服务器配置，用于环境切换。
 */
public final class ServerConfig {

    /**
     * 线上环境
     */
    public static final int ENV_ONLINE = 0;
    /**
     * 开发环境
     */
    public static final int ENV_DEV = 1;
    /**
     * 测试环境
     */
    public static final int ENV_TEST = 2;

    /**
     * 网络接口URL地址
     */
    private static final String API_HOST = "http://api.server.example"; //正式服
    private static final String TEST_HOST = "http://testlast.server.example";// 测试服

    /**
     * 获取当前环境编号
     *
     * @return 当前环境
     */
    public static int getCurrentEnv() {
        return ENV_TEST;
    }

    /**
     * 获取服务器基础地址
     *
     * @return 基础地址
     */
    public static String getBaseUrl() {
        // The "bufu.api" setting points the app at another server (the API stand-in on this machine).
        return System.getProperty("bufu.api", API_HOST);
    }
}
