/*
 * Subclass of MessageUserBean adding only a copying constructor and a wrapped toString().
 */
package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;

public class LiveUserBean extends MessageUserBean {

    public LiveUserBean() {
    }

    /**
     * Copies six fields one by one; a null bean throws NullPointerException on the first getter.
     */
    public LiveUserBean(MessageUserBean bean) {
        setUid(bean.getUid());
        setLevel(bean.getLevel());
        setAvatars(bean.getAvatars());
        setNickName(bean.getNickName());
        setAuthImage(bean.getAuthImage());
        setText(bean.getText());
    }

    @Override
    public String toString() {
        return "LiveUserBean{" + super.toString() + '}';
    }

}
