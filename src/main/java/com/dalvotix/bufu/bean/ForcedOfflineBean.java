/*
 * Carries the id of the user an offline event concerns; only the id is stored and readable.
 */
package com.dalvotix.bufu.bean;

public class ForcedOfflineBean {

    private long userId;

    public ForcedOfflineBean(boolean forced, long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
