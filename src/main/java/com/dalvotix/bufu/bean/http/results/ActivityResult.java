/*
 * Holds the response for one activity as a BaseResult carrying a single Body. The Body's fields
 * cover a title and content, a media size and URLs, status and type codes, ids and share settings.
 * The outer class only stores and returns the Body, and body stays null until setBody runs, so
 * getBody on a result with no body gives null. No field is derived or checked anywhere here; each
 * getter returns exactly what its setter stored.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class ActivityResult extends BaseResult {

    private ActivityResult.Body body;

    public ActivityResult.Body getBody() {
        return body;
    }

    public void setBody(ActivityResult.Body body) {
        this.body = body;
    }

    /**
     * Body is a static nested class, so it needs no enclosing ActivityResult instance to be
     * created.
     */
    public static class Body {

        private String title;
        private String content;
        /**
         * width and height are ints, so an unset size reads 0, and nothing here rejects 0 or
         * negative values.
         */
        private int width;
        private int height;
        private String media_url;
        private String image;
        private String h5_url;
        private int status;
        private int type;
        /**
         * id and chatroom_id are primitive longs, so they read 0 rather than null when unset.
         */
        private long id;
        private long chatroom_id;
        private String share_title;
        private String share_content;
        /**
         * share_image is an int, unlike the String image field, so it holds a number rather than
         * text and reads 0 when unset.
         */
        private int share_image;
        private String share_url;
        /**
         * is_coin_show is held as a String rather than a boolean, so no parsing into true or false
         * happens in this class.
         */
        private String is_coin_show;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(long chatroom_id) {
            this.chatroom_id = chatroom_id;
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

        public int getShare_image() {
            return share_image;
        }

        public void setShare_image(int share_image) {
            this.share_image = share_image;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getIs_coin_show() {
            return is_coin_show;
        }

        public void setIs_coin_show(String is_coin_show) {
            this.is_coin_show = is_coin_show;
        }
    }
}
