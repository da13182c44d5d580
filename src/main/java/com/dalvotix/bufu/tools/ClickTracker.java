package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.log.Logger;

/**
 * 活动弹窗点击统计
 */
public class ClickTracker {

    private static int clickCount;

    public static synchronized void track() {
        clickCount++;
        Logger.info("ClickTracker", "活动弹窗点击 " + clickCount);
    }
}
