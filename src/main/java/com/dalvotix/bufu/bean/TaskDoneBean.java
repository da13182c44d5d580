/*
 * Holds daily task progress as completion flags for watching, sharing, gifting, sending danmu and
 * recharging. It also keeps the saved date, a first-share time value and a gift count. The getters
 * and setters change only this object in memory. saveToSp serializes the whole bean to JSON with
 * fastjson and stores it under the "TaskBean" key, so changes persist only after it is called.
 */
package com.dalvotix.bufu.bean;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.tools.SpUtil;

public class TaskDoneBean {
    private boolean isWatchFirstDone;
    private boolean isWatchSecondDone;
    private boolean isShareFirstDone;
    private boolean isShareSecondDone;
    private boolean isGiftDone;//赠送礼物是否完成
    private boolean isDanmuDone;//发送弹幕是否完成
    private boolean isRechargeDone;//充值是否完成
    private String taskSaveTime;//每日任务数据保留的日期
    private long shareFirstTime;
    private int gift_sum;//赠送个数

    /**
     * fastjson builds the JSON keys from these accessors, so isWatchFirstDone becomes the key
     * watchFirstDone; renaming an accessor changes the key and leaves older stored JSON
     * mismatched.
     */
    public boolean isWatchFirstDone() {
        return isWatchFirstDone;
    }

    public void setWatchFirstDone(boolean isWatchFirstDone) {
        this.isWatchFirstDone = isWatchFirstDone;
    }

    public boolean isWatchSecondDone() {
        return isWatchSecondDone;
    }

    public void setWatchSecondDone(boolean isWatchSecondDone) {
        this.isWatchSecondDone = isWatchSecondDone;
    }

    public boolean isShareFirstDone() {
        return isShareFirstDone;
    }

    public void setShareFirstDone(boolean isShareFirstDone) {
        this.isShareFirstDone = isShareFirstDone;
    }

    public boolean isShareSecondDone() {
        return isShareSecondDone;
    }

    public void setShareSecondDone(boolean isShareSecondDone) {
        this.isShareSecondDone = isShareSecondDone;
    }

    public boolean isGiftDone() {
        return isGiftDone;
    }

    public void setGiftDone(boolean isGiftDone) {
        this.isGiftDone = isGiftDone;
    }

    public boolean isDanmuDone() {
        return isDanmuDone;
    }

    public void setDanmuDone(boolean isDanmuDone) {
        this.isDanmuDone = isDanmuDone;
    }

    public boolean isRechargeDone() {
        return isRechargeDone;
    }

    public void setRechargeDone(boolean isRechargeDone) {
        this.isRechargeDone = isRechargeDone;
    }

    public String getTaskSaveTime() {
        return taskSaveTime;
    }

    public void setTaskSaveTime(String taskSaveTime) {
        this.taskSaveTime = taskSaveTime;
    }

    public long getShareFirstTime() {
        return shareFirstTime;
    }

    public void setShareFirstTime(long shareFirstTime) {
        this.shareFirstTime = shareFirstTime;
    }

    /**
     * This accessor pair is serialized under the key gift_sum, underscore included.
     */
    public int getGift_sum() {
        return gift_sum;
    }

    public void setGift_sum(int gift_sum) {
        this.gift_sum = gift_sum;
    }

    public void saveToSp() {
        // The complete current state, including every flag and the date, is written as one JSON
        // string under "TaskBean".
        SpUtil.putParam("TaskBean", (Object) JSON.toJSONString(this));
    }
}
