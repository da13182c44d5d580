/*
 * Wraps a ChannelBean that carries two lists, topic_list of TopicBean and user_list of
 * TopicUserBean; both stay null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.TopicBean;
import com.dalvotix.bufu.bean.http.bean.TopicUserBean;

import java.util.List;

public class TopicResult extends BaseResultBean {
    private ChannelBean body;

    public ChannelBean getBody() {
        return body;
    }

    public void setBody(ChannelBean body) {
        this.body = body;
    }

    public static class ChannelBean {
        private List<TopicBean> topic_list;
        private List<TopicUserBean> user_list;

        public List<TopicBean> getTopic_list() {
            return topic_list;
        }

        public void setTopic_list(List<TopicBean> topic_list) {
            this.topic_list = topic_list;
        }

        public List<TopicUserBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<TopicUserBean> user_list) {
            this.user_list = user_list;
        }

        /**
         * The outer TopicResult has no toString, so this text appears only when the ChannelBean
         * itself is printed; each list prints through its own toString.
         */
        @Override
        public String toString() {
            return "ChannelBean{" +
                    "topic_list=" + topic_list +
                    ", user_list=" + user_list +
                    '}';
        }
    }
}
