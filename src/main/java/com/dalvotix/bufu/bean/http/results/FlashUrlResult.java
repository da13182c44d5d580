/*
 * Result whose body, FlashUrl, bundles an image link, a page type, a web link, share text and
 * image, a tag id, an update code and a gif time. Callers read getBody() and then single fields,
 * and body is null until setBody runs. The int and long fields read 0 when not filled, so
 * page_type, tag_id, updateCode and gif_time have no separate value meaning absent.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class FlashUrlResult extends BaseResult {

    private FlashUrl body;

    public FlashUrl getBody() {
        return body;
    }

    public void setBody(FlashUrl body) {
        this.body = body;
    }

    public static class FlashUrl {

        private String image_url;
        /**
         * page_type is a bare int code; the meaning of each value is decided by the code that
         * reads it, not here.
         */
        private int page_type;
        private String h5_url;
        private String share_url;
        private String share_title;
        private String share_content;
        /**
         * share_image is an int here, while InviteQQ, InviteWX and ChannelInfoResult.TagInfo store
         * share_image as a String.
         */
        private int share_image;
        private long tag_id;
        /**
         * updateCode is the only camelCase field among the underscore names, and its getter and
         * setter follow the same spelling.
         */
        private int updateCode;
        /**
         * gif_time is a plain int whose unit this class does not state.
         */
        private int gif_time;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getPage_type() {
            return page_type;
        }

        public void setPage_type(int page_type) {
            this.page_type = page_type;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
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

        public long getTag_id() {
            return tag_id;
        }

        public void setTag_id(long tag_id) {
            this.tag_id = tag_id;
        }

        public int getUpdateCode() {
            return updateCode;
        }

        public void setUpdateCode(int updateCode) {
            this.updateCode = updateCode;
        }

        public int getGif_time() {
            return gif_time;
        }

        public void setGif_time(int gif_time) {
            this.gif_time = gif_time;
        }
    }
}
