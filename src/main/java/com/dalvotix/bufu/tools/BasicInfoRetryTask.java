/*
 * Keeps a ConfigManager and, when DelayedRunner runs it, calls requestBasicInfo on that manager,
 * so each scheduled retry sends one new basic-info request.
 */
package com.dalvotix.bufu.tools;

/**
 * 由ConfigManager::retryLoadBasicInfo()交给{@link DelayedRunner}延时执行,重新请求基础信息
 */
final class BasicInfoRetryTask implements DelayedRunner.Callback {
    private final ConfigManager owner;

    private BasicInfoRetryTask(ConfigManager _owner) {
        owner = _owner;
    }

    //region 构造函数
    public static DelayedRunner.Callback create(ConfigManager _owner) {
        return new BasicInfoRetryTask(_owner);
    }
    //endregion

    //region 重写的函数
    @Override
    public void run() {
        owner.requestBasicInfo();
    }
    //endregion
}
