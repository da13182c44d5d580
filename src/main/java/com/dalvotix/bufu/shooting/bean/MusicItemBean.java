/*
 * Pairs a name with an int resource id; enabled starts true and selector starts at 0.
 */
package com.dalvotix.bufu.shooting.bean;

public class MusicItemBean {

    public boolean enabled = true;
    public int selector;
    private String name;
    private int resId;

    public MusicItemBean() {
    }

    /**
     * resId has no setter, so only this constructor sets it; the no-arg constructor leaves it 0.
     */
    public MusicItemBean(int iconRes, String name) {
        this.resId = iconRes;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }
}
