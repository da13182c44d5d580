/*
 * Wraps a single int level, which reads as 0 until setLevel runs.
 */
package com.dalvotix.bufu.bean.http.bean;

public class SendGiftBody {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
