/*
 * Plain holder for one music entry: file path, id, time and name, each set and read through
 * matching accessors with no checks.
 */
package com.dalvotix.bufu.shooting.bean;

public class AllMusicBean {

    private String path;
    private long id;
    private long time;
    private String name;

    public AllMusicBean() {
    }

    /**
     * Only the path is set here; id and time stay 0 and name stays null.
     */
    public AllMusicBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
