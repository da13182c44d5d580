package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.BaseTypeBean;

/**
 * Blank gap between groups of rows (type code 5); style 0 is a small gap, 1 a large one.
 */
public class SpacerItem extends BaseTypeBean {

    private int style;

    public SpacerItem(int style) {
        super(5);
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
