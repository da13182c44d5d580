package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.BaseTypeBean;

/**
 * Divider line between settings rows (type code 1); style 0 is an inset line, 1 a full-width one.
 */
public class SettingDividerItem extends BaseTypeBean {

    private int style;

    public SettingDividerItem(int style) {
        super(1);
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
