package com.dalvotix.bufu.myspace.bean;

public class SettingDividerItem {

    private int style;

    public SettingDividerItem() {
    }

    public SettingDividerItem(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
