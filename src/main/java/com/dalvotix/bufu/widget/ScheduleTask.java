/*
 * Adapts a HeartPraise to DelayedRunner.Callback: each time the runner fires, run forwards the
 * call to the praise's scheduleNext.
 */
package com.dalvotix.bufu.widget;

import com.dalvotix.bufu.tools.DelayedRunner;

/**
 * 定时任务
 */
final class ScheduleTask implements DelayedRunner.Callback {

        private final HeartPraise praise;

        private ScheduleTask(HeartPraise praise) {
            this.praise = praise;
        }

        public static DelayedRunner.Callback create(HeartPraise surface) {
            return new ScheduleTask(surface);
        }

        @Override
        public void run() {
            praise.scheduleNext();
        }
}
