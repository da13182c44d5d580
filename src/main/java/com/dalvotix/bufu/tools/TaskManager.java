/*
 * Tracks which daily tasks are done, saves each change to preferences and reports reward tasks to
 * the server with a signed request. markTaskDone sets the flag, saves it, checks whether all
 * counted tasks are finished, and for reward types calls reportTask. A reportTask error calls
 * scheduleRetry, which goes through RetryCallback back into reportTask. addGiftSum builds toward
 * the gift task, and checkDailyReset refreshes the state when the saved date is not today.
 */
package com.dalvotix.bufu.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.TaskDoneBean;
import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.bean.http.params.GiftTaskRequest;
import com.dalvotix.bufu.bean.http.params.ShareTaskRequest;
import com.dalvotix.bufu.bean.http.params.WatchTaskRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.LiveEventPoster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton holding daily task completion state. It is loaded from the "TaskBean" preference,
 * again whenever TaskDoneLoader saves the server's status there, and persisted through
 * TaskDoneBean.saveToSp.
 */
public class TaskManager {
    /**
     * Task type ids 1–7 select TaskDoneBean fields. Types 1–5 are reward tasks reported to the
     * server, while danmu and recharge are tracked only locally.
     */
    public static final int TASK_WATCH_FIRST = 1;
    public static final int TASK_WATCH_SECOND = 2;
    public static final int TASK_SHARE_FIRST = 3;
    public static final int TASK_SHARE_SECOND = 4;
    public static final int TASK_GIFT = 5;
    public static final int TASK_DANMU = 6;
    public static final int TASK_RECHARGE = 7;

    /**
     * Volatile, so the double-checked lazy init in getInstance publishes a fully built manager
     * whose constructor has already loaded the saved state.
     */
    private static volatile TaskManager instance;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    private TaskDoneBean taskDone;
    /**
     * Counts scheduled retries across every task type. It is only ever incremented and reset()
     * leaves it alone, so at most three retries are scheduled over the manager's lifetime.
     */
    private int retryCount = 0;

    private TaskManager() {
        loadTaskBean();
    }

    /**
     * Unknown task types report false.
     */
    public boolean isTaskDone(int taskType) {
        boolean done = false;
        switch (taskType) {
            case TASK_WATCH_FIRST:
                done = taskDone.isWatchFirstDone();
                break;
            case TASK_WATCH_SECOND:
                done = taskDone.isWatchSecondDone();
                break;
            case TASK_SHARE_FIRST:
                done = taskDone.isShareFirstDone();
                break;
            case TASK_SHARE_SECOND:
                done = taskDone.isShareSecondDone();
                break;
            case TASK_GIFT:
                done = taskDone.isGiftDone();
                break;
            case TASK_DANMU:
                done = taskDone.isDanmuDone();
                break;
            case TASK_RECHARGE:
                done = taskDone.isRechargeDone();
                break;
        }
        return done;
    }

    public boolean checkAllDone() {
        boolean allDone = false;
        // The first watch and share stages are not checked, only the second ones plus gift, danmu
        // and recharge. The all-task-end event is posted every time this runs while that condition
        // holds.
        if (taskDone.isWatchSecondDone() && taskDone.isShareSecondDone()
                && taskDone.isGiftDone() && taskDone.isDanmuDone() && taskDone.isRechargeDone()) {
            LiveEventPoster.postAllTaskEnd(0);
            allDone = true;
        }
        return allDone;
    }

    public void markTaskDone(int taskType) {
        // Returning early keeps an already done task from being saved, checked or reported again.
        if (isTaskDone(taskType)) {
            return;
        }
        switch (taskType) {
            case TASK_WATCH_FIRST:
                taskDone.setWatchFirstDone(true);
                break;
            case TASK_WATCH_SECOND:
                taskDone.setWatchSecondDone(true);
                break;
            case TASK_SHARE_FIRST:
                taskDone.setShareFirstDone(true);
                // The first share's time is kept and later read through getShareFirstTime.
                taskDone.setShareFirstTime(System.currentTimeMillis());
                break;
            case TASK_SHARE_SECOND:
                taskDone.setShareSecondDone(true);
                break;
            case TASK_GIFT:
                taskDone.setGiftDone(true);
                break;
            case TASK_DANMU:
                taskDone.setDanmuDone(true);
                break;
            case TASK_RECHARGE:
                taskDone.setRechargeDone(true);
                break;
        }

        // The state is saved before the all-done check and the server report, so a failed report
        // still leaves the task marked done locally.
        taskDone.saveToSp();
        checkAllDone();

        if (isRewardTask(taskType)) {
            reportTask(taskType);
        }
    }

    /**
     * Each retry re-sends after 10000 ms through RetryCallback. An error from that report comes
     * back here, so the chain stops once the shared count reaches 3.
     */
    public void scheduleRetry(final int taskType) {
        if (retryCount < 3) {
            retryCount += 1;
            DelayedRunner.postTaskDelayed(RetryCallback.create(this, taskType), 10000L);
        }
    }

    /**
     * Called by markTaskDone and RetryCallback. Only types 1–5 build a request body, and the token
     * and device id are used here only inside the signature.
     */
    void reportTask(final int taskType) {
        // NOTE: Generate parameter
        long uid = UserUtils.getUserId();
        long currentTime = System.currentTimeMillis();
        String timestamp = String.valueOf(currentTime);
        // nonce_str is the MD5 of the millisecond timestamp string; upper-casing a string of
        // digits leaves it unchanged.
        String nonceStr = Md5Utils.digestString(timestamp.toUpperCase(Locale.getDefault()));
        String token = UserUtils.getToken();
        String machinecode = DeviceInfo.getDeviceId();
        // Locale.US keeps the yyyyMMdd date in ASCII digits. The signed string ends with the
        // config value for k14 followed by today's eight-digit date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String waitForMd5 = "uid=" + uid + "&token=" + token
                + "&nonce_str=" + nonceStr
                + "&machinecode=" + machinecode
                + "&bufukey=" + ConfigManager.getInstance().getString("k14") + sdf.format(new Date());
        // The sign is the upper-cased MD5 digest of the whole
        // uid/token/nonce_str/machinecode/bufukey string, in that order.
        String sign = Md5Utils.digestString(waitForMd5).toUpperCase(Locale.getDefault());
        BaseParamBean reqParam = null;

        // NOTE: Request builder
        switch (taskType) {
            case TASK_WATCH_FIRST:
                WatchTaskRequest watchFirst = new WatchTaskRequest();
                reqParam = watchFirst;
                watchFirst.setUid(uid);
                watchFirst.setNonce_str(nonceStr);
                watchFirst.setSign(sign);
                // Flag 0 marks the first stage of the watch and share tasks, and flag 1 marks the
                // second.
                watchFirst.setFlag(0);
                break;
            case TASK_WATCH_SECOND:
                WatchTaskRequest watchSecond = new WatchTaskRequest();
                reqParam = watchSecond;
                watchSecond.setUid(uid);
                watchSecond.setNonce_str(nonceStr);
                watchSecond.setSign(sign);
                watchSecond.setFlag(1);
                break;
            case TASK_SHARE_FIRST:
                ShareTaskRequest shareFirst = new ShareTaskRequest();
                reqParam = shareFirst;
                shareFirst.setUid(uid);
                shareFirst.setNonce_str(nonceStr);
                shareFirst.setSign(sign);
                shareFirst.setFlag(0);
                break;
            case TASK_SHARE_SECOND:
                ShareTaskRequest shareSecond = new ShareTaskRequest();
                reqParam = shareSecond;
                shareSecond.setUid(uid);
                shareSecond.setNonce_str(nonceStr);
                shareSecond.setSign(sign);
                shareSecond.setFlag(1);
                break;
            case TASK_GIFT:
                GiftTaskRequest giftTask = new GiftTaskRequest();
                reqParam = giftTask;
                giftTask.setUid(uid);
                giftTask.setNonce_str(nonceStr);
                giftTask.setSign(sign);
                break;
        }

        // NOTE: Send request
        ObjectRequest<NullResult> watchRequest = new ObjectRequest<>(
                reqParam, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {

            }

            @Override
            public void onError(int errorCode, String message) {
                // Any error queues a delayed retry, subject to the three-retry limit.
                scheduleRetry(taskType);
            }
        });

        VolleyClient.getInstance().addRequest(watchRequest);
    }


    public void checkDailyReset() {
        // When the saved task date differs from the current date, the server's status is fetched
        // rather than reusing flags saved on another day.
        if (!DateUtil.currentDate().equals(taskDone.getTaskSaveTime())) {
            TaskDoneLoader.fetchTaskStatus();
        }
    }

    public long getShareFirstTime() {
        return taskDone.getShareFirstTime();
    }

    public void addGiftSum(int addition) {
        // The running gift total is capped at 20. For example, 18 + 5 = 23 stores 20 and completes
        // the gift task, while 18 + 1 stores 19 and only saves.
        int sum = taskDone.getGift_sum() + addition;
        if (sum >= 20) {
            taskDone.setGift_sum(20);
            // markTaskDone() saves unless the task was already done
            markTaskDone(TASK_GIFT);
        } else {
            taskDone.setGift_sum(sum);
            taskDone.saveToSp();
        }
    }

    private boolean isRewardTask(int taskType) {
        return taskType == TASK_WATCH_FIRST || taskType == TASK_WATCH_SECOND
                || taskType == TASK_SHARE_FIRST || taskType == TASK_SHARE_SECOND
                || taskType == TASK_GIFT;
    }

    void loadTaskBean() {
        // An empty preference, as after reset, gives a default bean; otherwise fastjson parses the
        // stored JSON.
        String taskBeanJson = (String) SpUtil.getParam("TaskBean", "");
        if (TextUtils.isEmpty(taskBeanJson)) {
            taskDone = new TaskDoneBean();
        } else {
            taskDone = JSON.parseObject(taskBeanJson, TaskDoneBean.class);
        }
    }

    public void reset() {
        // Clearing the preference first makes loadTaskBean build a fresh default bean.
        taskDone = null;
        SpUtil.putParam("TaskBean", "");
        loadTaskBean();
    }
}
