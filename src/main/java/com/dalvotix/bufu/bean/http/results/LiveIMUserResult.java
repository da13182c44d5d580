/*
 * Wraps one LiveUserSigBean holding three strings, sig, nick_name and avatars_url; body and each
 * string stay null until their setters run, and toString prints only body, not BaseResultBean's
 * own fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class LiveIMUserResult extends BaseResultBean {
    private LiveUserSigBean body;

    public LiveUserSigBean getBody() {
        return body;
    }

    public void setBody(LiveUserSigBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveIMUserResult{" +
                "body=" + body +
                '}';
    }

    /**
     * The three values are stored without checks, so an absent key leaves null; toString writes
     * sig out in full, so logging this object puts the sig value into the log.
     */
    public static class LiveUserSigBean {
        private String sig;
        private String nick_name;
        private String avatars_url;

        public String getSig() {
            return sig;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        @Override
        public String toString() {
            return "LiveUserSigBean{" +
                    "sig='" + sig + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", avatars_url='" + avatars_url + '\'' +
                    '}';
        }
    }
}
