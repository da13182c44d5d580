/*
 * Fu record response: the body holds a total fu sum and a list of TicketBean entries.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 描    述：粉币收益记录结果
 */
public class TicketDetailResult extends BaseResultBean {
    private TicketDetail body;

    public TicketDetail getBody() {
        return body;
    }

    public void setBody(TicketDetail body) {
        this.body = body;
    }

    /**
     * Non-static inner class needing an enclosing TicketDetailResult instance. fu_sum reads 0 and
     * fu_list reads null when never set.
     */
    public class TicketDetail{
        private int fu_sum;
        private List<TicketBean> fu_list;

        public int getFu_sum() {
            return fu_sum;
        }

        public void setFu_sum(int fu_sum) {
            this.fu_sum = fu_sum;
        }

        public List<TicketBean> getFu_list() {
            return fu_list;
        }

        public void setFu_list(List<TicketBean> fu_list) {
            this.fu_list = fu_list;
        }
    }
}
