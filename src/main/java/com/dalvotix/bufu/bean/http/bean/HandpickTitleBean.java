/*
 * Carries a single title as a ChoiceSortBean subtype; the no-argument constructor leaves title
 * null, and the other constructor sets it directly.
 */
package com.dalvotix.bufu.bean.http.bean;

public class HandpickTitleBean extends ChoiceSortBean {

    private String title;

    public HandpickTitleBean() {
    }

    public HandpickTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
