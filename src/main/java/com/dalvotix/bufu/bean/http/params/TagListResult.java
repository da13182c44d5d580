/*
 * Holds a response body that is a list of tag entries, each with a title and a numeric id. getBody
 * returns the stored list itself rather than a copy, so changes made through it change this
 * object.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseResult;
import java.util.ArrayList;

public class TagListResult extends BaseResult {

    private ArrayList<TagBean> body;

    public ArrayList<TagBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<TagBean> body) {
        this.body = body;
    }

    /**
     * One tag entry: title reads null and id reads 0 until set.
     */
    public static class TagBean {

        private String title;
        private long id;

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
    }
}
