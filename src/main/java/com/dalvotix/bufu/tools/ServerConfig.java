package com.dalvotix.bufu.tools;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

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

    /**
     * 七牛上传配置。The "bufu.upload" setting (the address of another file store, e.g. the API
     * stand-in's "http://host:port/upload") takes the place of Qiniu's own upload hosts; without it
     * the SDK's hosts are used.
     *
     * @return 上传配置的 Builder
     */
    public static Configuration.Builder newUploadConfig() {
        Configuration.Builder builder = new Configuration.Builder();
        String upload = System.getProperty("bufu.upload");
        if (upload != null && !upload.isEmpty()) {
            // FixedZone takes the host without its scheme and puts http:// or https:// before it.
            builder.useHttps(upload.startsWith("https://"))
                    .zone(new FixedZone(new String[]{upload.replaceFirst("^https?://", "")}));
            // Upload statistics of another store are not Qiniu's to collect.
            com.qiniu.android.collect.Config.isUpload = false;
        }
        return builder;
    }
}
