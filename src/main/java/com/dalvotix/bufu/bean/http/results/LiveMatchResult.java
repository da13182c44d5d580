package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.LiveMatchBean;

import java.util.List;

/**
 * A live match (the fight of the live rooms): its rule (name, content, picture) and, page by
 * page, the anchors live in it. body stays null when the answer has none.
 */
public class LiveMatchResult extends BaseResult {

    private LiveMatchBody body;

    public LiveMatchBody getBody() {
        return body;
    }

    public void setBody(LiveMatchBody body) {
        this.body = body;
    }

    public static class LiveMatchBody {
        private LiveMatchBean match;
        private List<LiveHotListResult.LiveListBean> live;

        public LiveMatchBean getMatch() {
            return match;
        }

        public void setMatch(LiveMatchBean match) {
            this.match = match;
        }

        public List<LiveHotListResult.LiveListBean> getLive() {
            return live;
        }

        public void setLive(List<LiveHotListResult.LiveListBean> live) {
            this.live = live;
        }
    }
}
