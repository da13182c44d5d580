/*
 * Mutable logging settings with chained setters. Defaults are a method count of 2, stack offset 0,
 * enabled, and a log level read from ServerConfig.getCurrentEnv(); reset restores exactly these
 * and leaves any custom printer in place.
 */
package com.dalvotix.bufu.utils.log;

import com.dalvotix.bufu.tools.ServerConfig;

/**
 * 工具配置
 * <p/>
 */
public final class LogConfig {
    private int methodCount = 2;
    private boolean enabled = true;
    private int stackOffset = 0;
    private LogPrinter printer;
    /**
     * Read once when the instance is built, so a later environment change shows only after reset
     * or setLogLevel.
     */
    private int logLevel = ServerConfig.getCurrentEnv();

    public LogConfig disable() {
        this.enabled = false;
        return this;
    }

    /**
     * 设置自定义输出类
     *
     * @param printer 输出类
     * @return 自身
     */
    public LogConfig setPrinter(LogPrinter printer) {
        this.printer = printer;
        return this;
    }

    public LogConfig setMethodCount(int methodCount) {
        // Negative counts clamp to 0, e.g. -3 is stored as 0.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public LogConfig setLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogConfig setStackOffset(int stackOffset) {
        this.stackOffset = stackOffset;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getStackOffset() {
        return stackOffset;
    }

    public LogPrinter getPrinter() {
        // Created on first request and kept, so later calls return the same AndroidLogPrinter.
        if (printer == null) {
            printer = new AndroidLogPrinter();
        }
        return printer;
    }

    public void reset() {
        methodCount = 2;
        stackOffset = 0;
        enabled = true;
        logLevel = ServerConfig.getCurrentEnv();
    }
}
