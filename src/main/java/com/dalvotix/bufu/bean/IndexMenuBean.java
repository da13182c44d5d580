/*
 * Describes one menu entry by title, state, name and type.
 */
package com.dalvotix.bufu.bean;

public class IndexMenuBean {

    private String title;
    private int state;
    private String name;
    private int type;

    public IndexMenuBean() {
    }

    /**
     * Leaves name null and type 0; both can be set afterwards with their setters.
     */
    public IndexMenuBean(String title, int state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
