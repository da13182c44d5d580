package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.BaseTypeBean;

/**
 * A settings row with a title; the type code tells the settings list which row layout to use
 * (1 divider, 2 arrow, 3 value, 4 button, 5 spacer, 6 account).
 */
public class SettingBaseBean extends BaseTypeBean {

    private String title;

    public SettingBaseBean(int type, String title) {
        super(type);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
