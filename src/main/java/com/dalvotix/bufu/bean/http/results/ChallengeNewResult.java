/*
 * Result pairing a list of ChallengeBean entries with one Match description, both held inside
 * Body. A caller goes getBody(), then getPlayerlist() or getMatch(), and each step can return null
 * when its setter was never called, so every level needs a check. Match is a sibling static class
 * of Body, not nested inside it.
 */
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

        /**
         * The list reference is stored and returned as is, so changes made through the getter's
         * result show up in this Body.
         */
        private List<ChallengeBean> playerlist;
        private Match match;

        public List<ChallengeBean> getPlayerlist() {
            return playerlist;
        }

        public void setPlayerlist(List<ChallengeBean> playerlist) {
            this.playerlist = playerlist;
        }

        public Match getMatch() {
            return match;
        }

        public void setMatch(Match match) {
            this.match = match;
        }
    }

    /**
     * Match keeps share and display text plus an int status, which reads 0 when unset while the
     * Strings read null.
     */
    public static class Match {

        private String share_title;
        private String bg_image_url;
        private String name;
        private String content;
        private int status;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getBg_image_url() {
            return bg_image_url;
        }

        public void setBg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
