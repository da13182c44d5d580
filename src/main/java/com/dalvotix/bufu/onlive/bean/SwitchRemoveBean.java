/*
 * Value object holding one public count, set through the constructor.
 */
package com.dalvotix.bufu.onlive.bean;

public class SwitchRemoveBean {
    public int count;

    public SwitchRemoveBean(int count) {
        this.count = count;
    }
}
