/*
 * Plain holder for a topic: two long identifiers, id and uid, plus title, describe and img text;
 * unlike the Result classes it does not extend BaseResult.
 */
package com.dalvotix.bufu.bean.http.results;

public class CircleTopicBean {

    /**
     * id and uid read 0 when unset; IndexResult.IndexTopicBean keeps only these two fields.
     */
    private long id;
    private long uid;
    private String title;
    private String describe;
    private String img;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
