package com.dalvotix.bufu.myspace.bean;

public class SpacerItem {

    private int style;

    public SpacerItem() {
    }

    public SpacerItem(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
