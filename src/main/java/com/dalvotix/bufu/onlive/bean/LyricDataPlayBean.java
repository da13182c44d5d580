/*
 * Wraps an existing lyric bean by copying its text, start time, characters and timing entries, and
 * adds a widths array meant to hold one float per timing entry.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.Arrays;

public class LyricDataPlayBean extends LyricDataBean {

    private float[] widths;

    public LyricDataPlayBean(LyricDataBean bean) {
        setText(bean.getText());
        setStartTime(bean.getStartTime());
        setChars(bean.getChars());
        setTimes(bean.getTimes());

        // Zero-filled and sized to match the times array; if the copied times array is null, this
        // line throws a NullPointerException.
        widths = new float[getTimes().length];
    }

    public float[] getWidths() {
        return widths;
    }

    public void setWidths(float[] widths) {
        this.widths = widths;
    }

    @Override
    public String toString() {
        return "LyricDataPlayBean{" + "widths=" + Arrays.toString(widths) + "} " + super.toString();
    }
}
