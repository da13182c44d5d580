/*
 * Result for a list of video entries. Body wraps an ArrayList of VideoBean, and each VideoBean
 * carries media and image links, a nickname and avatar, counters, two identifiers and a frame
 * size. Data flows from getBody() to getMedia_list() to single entries, and each hop may yield
 * null when it was never set. Body exposes the concrete ArrayList type, so setMedia_list needs an
 * ArrayList, not any List.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.ArrayList;
import java.util.List;

public class ChannelDetailResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * id and user_id are separate longs; both read 0 when unset, so 0 is the only sign that one
     * was missing.
     */
    public static class VideoBean {

        private String nick_name;
        /**
         * bnumber is an int here, while ChannelInfoResult.TagInfo stores a field of the same name
         * as a String, so copying between the two needs a conversion.
         */
        private int bnumber;
        private String avatars_url;
        private int auth_image;
        private String images_url;
        private int rank;
        private int reward_coin;
        private String title;
        private long id;
        private long user_id;
        /**
         * width and height read 0 when unset; a ratio taken from them, such as 1280/720, must
         * first check that height is not 0.
         */
        private int width;
        private int height;
        private String media_url;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getBnumber() {
            return bnumber;
        }

        public void setBnumber(int bnumber) {
            this.bnumber = bnumber;
        }

        public String getAvatars_url() {
            return avatars_url;
        }

        public void setAvatars_url(String avatars_url) {
            this.avatars_url = avatars_url;
        }

        public int getAuth_image() {
            return auth_image;
        }

        public void setAuth_image(int auth_image) {
            this.auth_image = auth_image;
        }

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getReward_coin() {
            return reward_coin;
        }

        public void setReward_coin(int reward_coin) {
            this.reward_coin = reward_coin;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getMedia_url() {
            return media_url;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }
    }

    public static class Body {

        /**
         * Holds the reference passed to setMedia_list without copying, so mutating the returned
         * list changes this Body.
         */
        private ArrayList<VideoBean> media_list;

        public ArrayList<VideoBean> getMedia_list() {
            return media_list;
        }

        public void setMedia_list(ArrayList<VideoBean> media_list) {
            this.media_list = media_list;
        }
    }
}
