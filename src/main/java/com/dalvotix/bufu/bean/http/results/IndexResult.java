/*
 * Result bundling five lists in Body: media entries, a live list, a hot list, lunbo BannerBean
 * entries and topics. Each list is set on its own, so any may be null while others are filled, and
 * a caller walking getBody() then a list getter must check both. IndexTopicBean is defined here
 * and keeps only id and uid, fewer fields than CircleTopicBean.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.ChoiceSortBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;
import com.dalvotix.bufu.bean.http.bean.HandpickMediasBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import java.util.List;

public class IndexResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Both ids are primitive longs and read 0 when the entry lacks them.
     */
    public static class IndexTopicBean {

        private long id;
        private long uid;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }

    public static class Body {

        /**
         * All five lists are stored and returned by reference, so changing a returned list changes
         * this Body.
         */
        private List<MediaInfoBean> media;
        private List<HandpickLiveBean> live_list;
        private List<HandpickMediasBean> hot_list;
        /**
         * lunbo holds BannerBean items; the name is kept as it stands, and its getter and setter
         * mirror it.
         */
        private List<BannerBean> lunbo;
        private List<IndexTopicBean> topic;

        public List<MediaInfoBean> getMedia() {
            return media;
        }

        public void setMedia(List<MediaInfoBean> media) {
            this.media = media;
        }

        public List<HandpickLiveBean> getLive_list() {
            return live_list;
        }

        public void setLive_list(List<HandpickLiveBean> live_list) {
            this.live_list = live_list;
        }

        public List<HandpickMediasBean> getHot_list() {
            return hot_list;
        }

        public void setHot_list(List<HandpickMediasBean> hot_list) {
            this.hot_list = hot_list;
        }

        public List<BannerBean> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<BannerBean> lunbo) {
            this.lunbo = lunbo;
        }

        public List<IndexTopicBean> getTopic() {
            return topic;
        }

        public void setTopic(List<IndexTopicBean> topic) {
            this.topic = topic;
        }
    }
}
