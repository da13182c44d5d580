package com.dalvotix.bufu.myspace.bean;

/**
 * Settings row drawn as a button, e.g. log out (type code 4).
 */
public class SettingButtonItem extends SettingBaseBean {

    public SettingButtonItem(String title) {
        super(4, title);
    }
}
