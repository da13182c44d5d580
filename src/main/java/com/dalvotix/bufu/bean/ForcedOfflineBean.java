package com.dalvotix.bufu.bean;

public class ForcedOfflineBean {

    private int forcId;
    private long userId;
    private boolean forced;

    public ForcedOfflineBean() {
    }

    public ForcedOfflineBean(boolean forced, int forcId) {
        this.forced = forced;
        this.forcId = forcId;
    }

    public int getForcId() {
        return forcId;
    }

    public void setForcId(int forcId) {
        this.forcId = forcId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean getForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }
}
