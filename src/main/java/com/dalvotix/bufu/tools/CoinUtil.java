/*
 * Local updates after coin and task events; neither method makes a network call.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

/**
 * 金币和任务的本地更新
 */
public class CoinUtil {

    /**
     * 打赏成功后扣掉当前用户的金币
     */
    public static void reduceCoin(int coin) {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        // Changes only the in-memory user info: a sum of 100 minus 30 becomes 70.
        userInfo.setApp_coin_sum(userInfo.getApp_coin_sum() - coin);
    }

    /**
     * 完成一项任务
     */
    public static void updateTask(int taskType) {
        TaskManager.getInstance().markTaskDone(taskType);
    }
}
