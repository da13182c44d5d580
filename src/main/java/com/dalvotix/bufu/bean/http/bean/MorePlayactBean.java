/*
 * Groups a playact file with the list of its actors and an id, as a Serializable bean that
 * fastjson maps to and from JSON. The nested PlayactUserBean holds each actor's image, name and
 * mark. current and total are public fields excluded from fastjson in both directions, so they
 * change only through direct assignment in code.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.shooting.bean.PlayactFileBean;

import java.io.Serializable;
import java.util.List;

public class MorePlayactBean implements Serializable {

    /**
     * Still part of Java serialization, since the annotation affects only fastjson and the field
     * is not transient.
     */
    @JSONField(serialize = false, deserialize = false)
    public long current;
    @JSONField(serialize = false, deserialize = false)
    public long total;
    private PlayactFileBean data;
    /**
     * Stays null until set; toString then prints actors=null.
     */
    private List<PlayactUserBean> actors;
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PlayactFileBean getData() {
        return data;
    }

    public void setData(PlayactFileBean data) {
        this.data = data;
    }

    public List<PlayactUserBean> getActors() {
        return actors;
    }

    public void setActors(List<PlayactUserBean> actors) {
        this.actors = actors;
    }

    @Override
    public String toString() {
        return "MorePlayactBean [data=" + data + ", actors=" + actors + ", id="
                + id + "]";
    }

    /**
     * Serializable as well, because Java serialization of the outer bean reaches each element of
     * the actors list.
     */
    public static class PlayactUserBean implements Serializable {

        private String images_url;
        private String name;
        /**
         * mark is a raw int; no value has a meaning given here.
         */
        private int mark;

        public String getImages_url() {
            return images_url;
        }

        public void setImages_url(String images_url) {
            this.images_url = images_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMark() {
            return mark;
        }

        public void setMark(int mark) {
            this.mark = mark;
        }

        @Override
        public String toString() {
            return "PlayactUserBena [images_url=" + images_url + ", name="
                    + name + ", mark=" + mark + "]";
        }
    }

}
