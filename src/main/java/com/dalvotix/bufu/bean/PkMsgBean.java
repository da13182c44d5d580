/*
 * Holds an id and two flags, showType and done.
 */
package com.dalvotix.bufu.bean;

public class PkMsgBean {

    /**
     * Both flags default to false when only the id is set.
     */
    private boolean showType;
    private boolean done;
    private long id;

    public boolean getShowType() {
        return showType;
    }

    public void setShowType(boolean showType) {
        this.showType = showType;
    }

    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
