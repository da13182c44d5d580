/*
 * Pairs a message string with a long time value in two public fields set by the constructor.
 */
package com.dalvotix.bufu.onlive.bean;

public class NameAnimBean {
    public NameAnimBean(String msg, long time) {
        this.msg = msg;
        this.time = time;
    }

    public String msg;
    public long time;
}
