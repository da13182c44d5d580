package com.dalvotix.bufu.message.bean.http.results;

public class FollowResultBean {

    public static class FollowUserBean {

        private long order_id;

        public long getOrder_id() {
            return order_id;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }
    }
}
