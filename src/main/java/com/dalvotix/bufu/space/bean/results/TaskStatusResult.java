/*
 * Task status response: the body holds a list of TaskBean entries and a share time value.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.TaskBean;

import java.util.List;

/**
 * Describtion: 任务完成情况接口返回参数
 */
public class TaskStatusResult extends BaseResultBean {
    private TaskList body; // 任务列表

    public TaskList getBody() {
        return body;
    }

    public void setBody(TaskList body) {
        this.body = body;
    }

    /**
     * Non-static inner class needing an enclosing TaskStatusResult instance. task_list reads null
     * when never set.
     */
    public class TaskList {
        private List<TaskBean> task_list; // 任务列表
        /**
         * Primitive long with no unit defined here, and it reads 0 when never set.
         */
        private long share_first_time;      // 分享时间点

        public long getShare_first_time() {
            return share_first_time;
        }

        public void setShare_first_time(long share_first_time) {
            this.share_first_time = share_first_time;
        }

        public List<TaskBean> getTask_list() {
            return task_list;
        }

        public void setTask_list(List<TaskBean> task_list) {
            this.task_list = task_list;
        }
    }
}
