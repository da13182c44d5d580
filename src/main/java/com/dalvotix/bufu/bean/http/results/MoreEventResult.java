/*
 * Extends BaseResult with a body that is a list of MoreEvent entries rather than one object. Each
 * entry holds a long id, a title, short content text, an integer view count, two image string
 * fields, and integer width and height. Every member only stores or returns a value.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.List;

public class MoreEventResult extends BaseResult {

    /**
     * setBody keeps the caller's list reference, and getBody hands back that same list. Changes
     * made through either reference show up in this object. The body is null until setBody runs.
     */
    private List<MoreEventResult.MoreEvent> body;

    public List<MoreEventResult.MoreEvent> getBody() {
        return body;
    }

    public void setBody(List<MoreEventResult.MoreEvent> body) {
        this.body = body;
    }

    public static class MoreEvent {

        private String title;
        private String image;
        private long id;
        private String content_short;
        private int view_count;
        private int width;
        private int height;
        /**
         * This is a second image string alongside image. Neither accessor prefers one over the
         * other or falls back from one to the other.
         */
        private String image_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getContent_short() {
            return content_short;
        }

        public void setContent_short(String content_short) {
            this.content_short = content_short;
        }

        public int getView_count() {
            return view_count;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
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

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
