/*
 * Counts banner clicks in memory and logs the running total; the count resets when the process
 * restarts.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.log.Logger;

/**
 * banner 点击统计（首页 banner、活动弹窗）
 */
public class ClickStatistics {

    private static int clickCount;

    /**
     * synchronized keeps concurrent increments from being lost.
     */
    public static synchronized void report() {
        clickCount++;
        Logger.info("ClickStatistics", "banner点击 " + clickCount);
    }
}
