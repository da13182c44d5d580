package com.dalvotix.bufu.myspace.bean;

public class SettingValueItem {

    private String title;

    public SettingValueItem() {
    }

    public SettingValueItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
