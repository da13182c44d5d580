/*
 * Fetches the current user's task statuses from the server and turns the reply into a
 * TaskDoneBean, which is saved locally and then reloaded into TaskManager. fetchTaskStatus only
 * queues the request on VolleyClient; all the work runs later in the success callback. Nothing is
 * saved when the task list is null or empty. Each known task id maps to one or two completion
 * flags: a status of 1 means fully done, and for the two-step tasks an f_sum of 1 marks only the
 * first step done.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.TaskDoneBean;
import com.dalvotix.bufu.bean.http.bean.TaskBean;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.space.bean.params.TaskStatusRequest;
import com.dalvotix.bufu.space.bean.results.TaskStatusResult;

import java.util.List;

public class TaskDoneLoader {
    /**
     * The user id is read when the request is built, so the reply describes whoever was logged in
     * at queue time. Only onRequestSuccess is overridden here.
     */
    public static void fetchTaskStatus() {
        TaskStatusRequest taskRequest = new TaskStatusRequest();
        taskRequest.setUid(UserInfoHolder.getUserId());
        ObjectRequest<TaskStatusResult> request = new ObjectRequest<TaskStatusResult>(taskRequest, TaskStatusResult.class, new OnRequestSimpleListener<TaskStatusResult>() {
            @Override
            public void onRequestSuccess(TaskStatusResult result) {
                handleResult(result);
            }

            public void handleResult(TaskStatusResult result) {
                TaskDoneBean taskDoneBean = new TaskDoneBean();
                taskDoneBean.setTaskSaveTime(DateUtil.currentDate());
                // The long literal 1000l widens the product. An int value such as 1,500,000,000
                // therefore yields 1,500,000,000,000 instead of overflowing int.
                taskDoneBean.setShareFirstTime(result.getBody().getShare_first_time() * 1000l);
                List<TaskBean> taskBeanList = result.getBody().getTask_list();
                if (taskBeanList != null && taskBeanList.size() > 0) {
                    for (TaskBean task : taskBeanList) {
                        int status = task.getStatus();
                        // Ids 1 to 5 each set their own flags, and any other id is ignored. If an
                        // id appears twice, the later entry wins, because every case sets its
                        // flags outright.
                        switch (task.getId()) {
                            case 1:
                                // 分享 1->完成
                                if (status == 1) {
                                    taskDoneBean.setShareFirstDone(true);
                                    taskDoneBean.setShareSecondDone(true);
                                } else {
                                    // This is partial progress: with status not 1, an f_sum of
                                    // exactly 1 marks only the first step. Any other count, such
                                    // as 0 or 2, clears both flags.
                                    if (task.getF_sum() == 1) {
                                        taskDoneBean.setShareFirstDone(true);
                                        taskDoneBean.setShareSecondDone(false);
                                    } else {
                                        taskDoneBean.setShareFirstDone(false);
                                        taskDoneBean.setShareSecondDone(false);
                                    }
                                }
                                break;
                            case 2:
                                if (status == 1) {
                                    taskDoneBean.setRechargeDone(true);
                                } else {
                                    taskDoneBean.setRechargeDone(false);
                                }
                                break;
                            case 3:
                                if (status == 1) {
                                    taskDoneBean.setGiftDone(true);
                                } else {
                                    taskDoneBean.setGiftDone(false);
                                    // gift_sum is written only for an unfinished gift task; a
                                    // finished one leaves the new bean's default.
                                    taskDoneBean.setGift_sum(task.getF_sum());
                                }
                                break;
                            case 4:
                                if (status == 1) {
                                    taskDoneBean.setWatchFirstDone(true);
                                    taskDoneBean.setWatchSecondDone(true);
                                } else {
                                    // Uses the same two-step rule as the share task: status 1 sets
                                    // both flags, and f_sum 1 sets only the first.
                                    if (task.getF_sum() == 1) {
                                        taskDoneBean.setWatchFirstDone(true);
                                        taskDoneBean.setWatchSecondDone(false);
                                    } else {
                                        taskDoneBean.setWatchFirstDone(false);
                                        taskDoneBean.setWatchSecondDone(false);
                                    }
                                }
                                break;
                            case 5:
                                if (status == 1) {
                                    taskDoneBean.setDanmuDone(true);
                                } else {
                                    taskDoneBean.setDanmuDone(false);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Saved once after every task is applied; ids absent from the list keep the
                    // new bean's defaults. TaskManager then holds the saved status.
                    taskDoneBean.saveToSp();
                    TaskManager.getInstance().loadTaskBean();
                }
            }
        });
        VolleyClient.getInstance().addRequest(request);
    }

}
