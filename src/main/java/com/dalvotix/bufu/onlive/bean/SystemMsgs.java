/*
 * Wraps a list of message strings; the list stays null until setMsgs is called.
 */
package com.dalvotix.bufu.onlive.bean;

import java.util.List;

public class SystemMsgs {

    private List<String> msgs;

    public List<String> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<String> msgs) {
        this.msgs = msgs;
    }
}
