/*
 * Models the response to joining a live room: the body, given to BaseNewResultBean as its type
 * argument, pairs room details (JoinLiveRoomInfoBean) with share data (LiveShareData), each null
 * until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseNewResultBean;
import com.dalvotix.bufu.bean.http.bean.JoinLiveRoomInfoBean;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;

public class JoinLiveRoomResult extends BaseNewResultBean<JoinLiveRoomResult.JoinLiveRoomBean> {
    public static class JoinLiveRoomBean {
        private JoinLiveRoomInfoBean live_obj;
        private LiveShareData share_data;

        public JoinLiveRoomInfoBean getLive_obj() {
            return live_obj;
        }

        public void setLive_obj(JoinLiveRoomInfoBean live_obj) {
            this.live_obj = live_obj;
        }

        public LiveShareData getShare_data() {
            return share_data;
        }

        public void setShare_data(LiveShareData share_data) {
            this.share_data = share_data;
        }

        @Override
        public String toString() {
            // Delegates to each nested bean's own toString; a part that was never set prints as
            // null.
            return "JoinLiveRoomBean{" +
                    "live_obj=" + live_obj +
                    ", share_data=" + share_data +
                    '}';
        }
    }


}
