/*
 * Extends BaseResult and declares a nested PkSelectTime holding long start and end times. The
 * outer class adds no field that refers to it, and nothing here checks that the end comes after
 * the start.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class PkSelectTimeResult extends BaseResult {

    public static class PkSelectTime {

        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
