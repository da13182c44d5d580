/*
 * Jump target carrying one long id alongside the type2 field inherited from MessageGotoBean.
 */
package com.dalvotix.bufu.message.bean.messagegoto;

public class MessageChallengeBean extends MessageGotoBean {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
