/*
 * Describes a result typed by CreateLiveRoomBean, which holds a long live id, two int flags fu_sum
 * and is_special_uid, and a LiveShareData object; the bean overrides toString to print all four.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;

/**
 * 创建直播房间
 */

public class CreateLiveRoomResult extends BaseNewResultBean<CreateLiveRoomResult.CreateLiveRoomBean> {

    /**
     * A static nested class, so it can be built without an outer instance.
     */
    public static class CreateLiveRoomBean {
        private long live_id;//创建直播房间id
        private int fu_sum; //存在不能开播
        private int is_special_uid;//1开播其他横屏房间
        /**
         * share_data is the only reference field and is null until set. The three numeric fields
         * default to 0, which for fu_sum and is_special_uid cannot be told apart from an explicit
         * zero.
         */
        private LiveShareData share_data;

        public long getLive_id() {
            return live_id;
        }

        public void setLive_id(long live_id) {
            this.live_id = live_id;
        }

        public int getFu_sum() {
            return fu_sum;
        }

        public void setFu_sum(int fu_sum) {
            this.fu_sum = fu_sum;
        }

        public int getIs_special_uid() {
            return is_special_uid;
        }

        public void setIs_special_uid(int is_special_uid) {
            this.is_special_uid = is_special_uid;
        }

        public LiveShareData getShare_data() {
            return share_data;
        }

        public void setShare_data(LiveShareData share_data) {
            this.share_data = share_data;
        }

        @Override
        public String toString() {
            // A null share_data prints as null; otherwise the toString of LiveShareData decides
            // its text.
            return "CreateLiveRoomBean{" +
                    "live_id=" + live_id +
                    ", fu_sum=" + fu_sum +
                    ", is_special_uid=" + is_special_uid +
                    ", share_data=" + share_data +
                    '}';
        }
    }
}
