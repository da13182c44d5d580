/*
 * Extends UserUtils with two process-wide values: a recommendation config created empty on first
 * use, and a growing list of dwell-time records.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.DwellTimeBean;
import com.dalvotix.bufu.bean.http.results.ReckonConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态；用户信息来自 {@link UserUtils}。另保存推荐配置和页面停留时长
 */
public class LoginStateUtil extends UserUtils {

    private static ReckonConfig reckonConfig;
    /**
     * The list only grows, and it lasts as long as the process.
     */
    private static final List<DwellTimeBean> dwellTimes = new ArrayList<>();

    /**
     * 推荐列表的配置，没有下发时为空配置
     */
    public static ReckonConfig getReckonConfig() {
        // Before a config has been set, a new empty ReckonConfig is created and kept, so later
        // calls get that same object.
        if (reckonConfig == null) {
            reckonConfig = new ReckonConfig();
        }
        return reckonConfig;
    }

    /**
     * 记下一段页面停留时长
     */
    public static void addDwellTime(DwellTimeBean dwellTime) {
        dwellTimes.add(dwellTime);
    }
}
