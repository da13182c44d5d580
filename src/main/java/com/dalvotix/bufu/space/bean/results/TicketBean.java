/*
 * One entry in a fu change record: a time string, an int change amount, a type and a text
 * description. TicketDetailResult holds these in fu_list.
 */
package com.dalvotix.bufu.space.bean.results;

/**
 * 描    述：收到粉币的item
 */
public class TicketBean {
    /**
     * Kept as a String, so any time ordering needs a parse.
     */
    private String change_time;
    private int fu_change;//变化的粉币
    /**
     * Bare int with no constants here, reading 0 when never set.
     */
    private int type;
    private String change_text;//变化说明

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public int getFu_change() {
        return fu_change;
    }

    public void setFu_change(int fu_change) {
        this.fu_change = fu_change;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChange_text() {
        return change_text;
    }

    public void setChange_text(String change_text) {
        this.change_text = change_text;
    }
}
