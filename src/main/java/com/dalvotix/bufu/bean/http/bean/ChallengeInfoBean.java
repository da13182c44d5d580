package com.dalvotix.bufu.bean.http.bean;

/**
 * Names one challenge by id and name.
 */
public class ChallengeInfoBean {

    /**
     * A public int rather than a boolean, so it can hold more than two states; 0 by default.
     */
    public int selected;
    private String name;
    private long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
