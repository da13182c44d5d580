/*
 * Response holder for the follow list: body is a list of FollowUserBean rows, each with a uid,
 * nickname, avatar URL, auth image and an order id. RecommendResponseListener builds the same row
 * type from search results and copies the uid into order_id.
 */
package com.dalvotix.bufu.message.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class FollowResultBean extends BaseResult {

    private List<FollowUserBean> body;

    public List<FollowUserBean> getBody() {
        return body;
    }

    public void setBody(List<FollowUserBean> body) {
        this.body = body;
    }

    public static class FollowUserBean {

        /**
         * Paging cursor value for the row. Follow rows get it from the response, while search rows
         * reuse the uid.
         */
        private long order_id;
        private String auth_image;
        private String avatars_url;
        private String nick_name;
        /**
         * A primitive long, so a missing uid reads as 0.
         */
        private long uid;

        public long getOrder_id() {
            return order_id;
        }

        public void setOrder_id(long order_id) {
            this.order_id = order_id;
        }

        public String getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(String auth_image) {
            this.auth_image = auth_image;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
