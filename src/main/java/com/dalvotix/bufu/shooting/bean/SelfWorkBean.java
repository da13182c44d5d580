/*
 * Holds one draft for a list: state, sequence, thumbnail path and a date string built once when
 * the bean is made.
 */
package com.dalvotix.bufu.shooting.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelfWorkBean {

    public int state;
    private long sequence;
    public int progress;
    private String path;
    private String date;

    public SelfWorkBean() {
    }

    /**
     * Arguments fill state, sequence and path; the date millis are formatted with the device
     * locale and default time zone, e.g. 0 millis gives 1970-01-01 00:00 in UTC.
     */
    public SelfWorkBean(int status, long sequence, String thumbPath, long date) {
        this.state = status;
        this.sequence = sequence;
        this.path = thumbPath;
        // date is the draft's time in millis; the list shows it as text.
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(date));
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
