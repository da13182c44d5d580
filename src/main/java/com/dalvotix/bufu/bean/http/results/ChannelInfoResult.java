/*
 * Result describing one tag. Body holds a single TagInfo with image and avatar links, a nickname,
 * a memo, a status, a user_id, a title and three share fields. The path is getBody() then
 * getTag_info(), and either returns null until its setter runs. Every field except status and
 * user_id is a String, so numeric-looking values such as bnumber arrive as text.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class ChannelInfoResult extends BaseResult {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Accessor order does not follow field order, but each of the eleven fields has exactly one
     * getter and one setter.
     */
    public static class TagInfo {

        private String images_url;
        private String avatars_url;
        private String nick_name;
        /**
         * bnumber is a String here but an int in ChannelDetailResult.VideoBean, so code moving a
         * value between them has to convert it and handle text that is not a number.
         */
        private String bnumber;
        private String memo;
        /**
         * status and user_id are primitives and read 0 when not set; the String fields read null.
         */
        private int status;
        private long user_id;
        private String title;
        private String share_title;
        private String share_content;
        /**
         * share_image is a String here, unlike the int share_image in FlashUrlResult.FlashUrl.
         */
        private String share_image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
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

        public String getBnumber() {
            return bnumber;
        }

        public void setBnumber(String bnumber) {
            this.bnumber = bnumber;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }

    public static class Body {

        private TagInfo tag_info;

        public TagInfo getTag_info() {
            return tag_info;
        }

        public void setTag_info(TagInfo tag_info) {
            this.tag_info = tag_info;
        }
    }
}
