/*
 * Pairs a name with a public int selected field that callers read and write directly.
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveMixBean {

    public int selected;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
