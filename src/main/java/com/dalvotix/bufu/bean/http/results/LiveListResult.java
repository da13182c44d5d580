/*
 * Wraps a LiveBody with two lists, live_list of HandpickLiveBean and lunbo of BannerBean; both
 * stay null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.bean.HandpickLiveBean;

import java.util.List;

public class LiveListResult extends BaseResultBean {

    private LiveBody body;

    public LiveBody getBody() {
        return body;
    }

    public void setBody(LiveBody body) {
        this.body = body;
    }

    /**
     * LiveBody has no toString of its own, so this prints the body as its class name and hash code
     * rather than its lists.
     */
    @Override
    public String toString() {
        return "LiveListResult{" +
                "body=" + body +
                '}';
    }

    public static class LiveBody{
        private List<HandpickLiveBean> live_list;
        private List<BannerBean> lunbo;

        public List<HandpickLiveBean> getLive_list() {
            return live_list;
        }

        public void setLive_list(List<HandpickLiveBean> live_list) {
            this.live_list = live_list;
        }

        public List<BannerBean> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<BannerBean> lunbo) {
            this.lunbo = lunbo;
        }
    }
}
