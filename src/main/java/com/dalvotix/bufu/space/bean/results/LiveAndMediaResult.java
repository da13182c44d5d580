/*
 * Response for the live and media lookup that LiveAndMediaRequest asks for. The body pairs a list
 * of MediaInfoBean with a single LiveInfoBean, and either may be null.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;

import java.util.List;

/**
 * Describtion: 他人空间是否有直播和 media 的接口 返回参数类
 */
public class LiveAndMediaResult extends BaseResultBean {
    private LiveAndMediaBean body;

    public LiveAndMediaBean getBody() {
        return body;
    }

    public void setBody(LiveAndMediaBean body) {
        this.body = body;
    }

    /**
     * Non-static inner class, so it needs an enclosing LiveAndMediaResult instance.
     */
    public class LiveAndMediaBean{
        private List<MediaInfoBean>  medialist ;
        private LiveInfoBean live; // 直播信息

        public List<MediaInfoBean> getMedialist() {
            return medialist;
        }

        public void setMedialist(List<MediaInfoBean> medialist) {
            this.medialist = medialist;
        }

        public LiveInfoBean getLive() {
            return live;
        }

        public void setLive(LiveInfoBean live) {
            this.live = live;
        }

        /**
         * Relies on the toString of the list and of LiveInfoBean. With nothing set, it yields
         * LiveAndMediaBean{medialist=null, live=null}.
         */
        @Override
        public String toString() {
            return "LiveAndMediaBean{" +
                    "medialist=" + medialist +
                    ", live=" + live +
                    '}';
        }
    }
}
