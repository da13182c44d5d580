/*
 * A message record for the live room with a type and text plus optional sender, level, url and
 * other fields. The constructors set only type, msgType and msg, and everything else stays at its
 * default until a setter runs. userInfo is public yet also has a getter and a setter.
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveMessageBean {

    /**
     * Defaults to false until setDanmaku is called.
     */
    private boolean danmaku;
    private int type;
    private String msg;
    /**
     * Public, so it can be set directly as well as through setUserInfo.
     */
    public LiveUserBean userInfo;
    private String name;
    private int level;
    private String extra;
    private int state;
    private String url;
    /**
     * msgType and messageType are separate fields, each with its own accessors; setting one leaves
     * the other unchanged.
     */
    private int msgType;
    private int messageType;
    /**
     * msg, text and content are three independent strings; the constructors fill only msg.
     */
    private String text;
    /**
     * An int here, unlike the long uids in the other beans of this package.
     */
    private int userId;
    private String content;

    public LiveMessageBean() {
    }

    /**
     * Leaves msgType at 0.
     */
    public LiveMessageBean(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /**
     * Same as the two-argument form but also sets msgType.
     */
    public LiveMessageBean(int type, int msgType, String msg) {
        this.type = type;
        this.msgType = msgType;
        this.msg = msg;
    }

    public boolean isDanmaku() {
        return danmaku;
    }

    public void setDanmaku(boolean danmaku) {
        this.danmaku = danmaku;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LiveUserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LiveUserBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
