package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.http.bean.ChallengeBean;
import java.util.List;

public class ChallengeNewResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body {

        private List<ChallengeBean> playerlist;
        private String match;

        public List<ChallengeBean> getPlayerlist() {
            return playerlist;
        }

        public void setPlayerlist(List<ChallengeBean> playerlist) {
            this.playerlist = playerlist;
        }

        public String getMatch() {
            return match;
        }

        public void setMatch(String match) {
            this.match = match;
        }
    }
}
