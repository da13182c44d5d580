package com.dalvotix.bufu.myspace.bean;

/**
 * Settings row that shows a value beside its title (type code 3).
 */
public class SettingValueItem extends SettingBaseBean {

    private String value;

    public SettingValueItem(String title) {
        super(3, title);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
