/*
 * Response bean whose body pairs one RecommendMediaInfoBean, media_info, with two lists:
 * recommend_users of RecommendUserBean and history_media of the same RecommendMediaInfoBean type.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.RecommendMediaInfoBean;
import com.dalvotix.bufu.bean.http.bean.RecommendUserBean;

import java.util.List;

public class VideoRecommendResult extends BaseResultBean{

    private VideoRecommendBody body;

    public VideoRecommendBody getBody() {
        return body;
    }

    public void setBody(VideoRecommendBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "VideoRecommendResult{" +
                "body=" + body +
                '}';
    }

    /**
     * All three fields stay null until set; media_info is a single object while history_media is a
     * list of that same type, so both share one shape.
     */
    public static class VideoRecommendBody{
        private RecommendMediaInfoBean media_info;
        private List<RecommendUserBean> recommend_users;
        private List<RecommendMediaInfoBean> history_media;

        public RecommendMediaInfoBean getMedia_info() {
            return media_info;
        }

        public void setMedia_info(RecommendMediaInfoBean media_info) {
            this.media_info = media_info;
        }

        public List<RecommendUserBean> getRecommend_users() {
            return recommend_users;
        }

        public void setRecommend_users(List<RecommendUserBean> recommend_users) {
            this.recommend_users = recommend_users;
        }

        public List<RecommendMediaInfoBean> getHistory_media() {
            return history_media;
        }

        public void setHistory_media(List<RecommendMediaInfoBean> history_media) {
            this.history_media = history_media;
        }

        /**
         * Chains into each value's toString, so an unset body prints
         * VideoRecommendBody{media_info=null, recommend_users=null, history_media=null}, and the
         * outer toString wraps this as VideoRecommendResult{body=...}.
         */
        @Override
        public String toString() {
            return "VideoRecommendBody{" +
                    "media_info=" + media_info +
                    ", recommend_users=" + recommend_users +
                    ", history_media=" + history_media +
                    '}';
        }
    }

}
