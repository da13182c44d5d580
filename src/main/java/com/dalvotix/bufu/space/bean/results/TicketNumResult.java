/*
 * Response with a fu sum and an rmb sum, both ints.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 描    述：可提现 的粉币数量
 */
public class TicketNumResult extends BaseResultBean {
    private TicketNum body;

    public TicketNum getBody() {
        return body;
    }

    public void setBody(TicketNum body) {
        this.body = body;
    }

    /**
     * Non-static inner class needing an enclosing TicketNumResult instance. Both sums are ints
     * that read 0 when never set.
     */
    public class TicketNum {
        private int fu_sum;//粉币
        private int rmb_sum;//人民币

        public int getFu_sum() {
            return fu_sum;
        }

        public void setFu_sum(int fu_sum) {
            this.fu_sum = fu_sum;
        }

        public int getRmb_sum() {
            return rmb_sum;
        }

        public void setRmb_sum(int rmb_sum) {
            this.rmb_sum = rmb_sum;
        }
    }
}
