/*
 * Extends BaseResult with a nested CheckResultBean holding a count, a maxnum, a number, a code, a
 * long group id and a tips string. The bean only stores and returns these values. It never
 * compares count, number or maxnum and never acts on code, so any such rule lives with the caller.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class SendVideoCheckResult extends BaseResult {

    private SendVideoCheckResult.CheckResultBean body;

    public SendVideoCheckResult.CheckResultBean getBody() {
        return body;
    }

    public void setBody(SendVideoCheckResult.CheckResultBean body) {
        this.body = body;
    }

    public static class CheckResultBean {

        private int count;
        private long group_id;
        private int code;
        private int maxnum;
        /**
         * Tips is free text kept exactly as set. It is null when never set, unlike the numeric
         * fields, which read as zero.
         */
        private String tips;
        private int number;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getGroup_id() {
            return group_id;
        }

        public void setGroup_id(long group_id) {
            this.group_id = group_id;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getMaxnum() {
            return maxnum;
        }

        public void setMaxnum(int maxnum) {
            this.maxnum = maxnum;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
