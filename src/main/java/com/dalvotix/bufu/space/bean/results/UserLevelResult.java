/*
 * User level response: the body pairs the user's UserLevelBean with a NextLevelBean.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 描    述：用户等级信息
 */
public class UserLevelResult extends BaseResultBean {
    private LevelBean body;

    public LevelBean getBody() {
        return body;
    }

    public void setBody(LevelBean body) {
        this.body = body;
    }

    /**
     * Non-static inner class needing an enclosing UserLevelResult instance. Either field reads
     * null when never set, so callers check both before reading.
     */
    public class LevelBean{
        private UserLevelBean user;//用户等级
        private NextLevelBean next_level;//升级信息

        public NextLevelBean getNext_level() {
            return next_level;
        }

        public void setNext_level(NextLevelBean next_level) {
            this.next_level = next_level;
        }

        public UserLevelBean getUser() {
            return user;
        }

        public void setUser(UserLevelBean user) {
            this.user = user;
        }
    }
}
