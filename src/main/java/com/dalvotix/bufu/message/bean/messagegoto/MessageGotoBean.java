/*
 * Base for the message jump-target beans, holding the type2 field that every subclass inherits.
 */
package com.dalvotix.bufu.message.bean.messagegoto;

public class MessageGotoBean {

    private int type2;

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }
}
