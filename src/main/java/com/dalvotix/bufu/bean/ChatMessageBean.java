/*
 * Holds a chat message's text, a url and the sender's id and name; only setters are declared, so
 * the fields are filled but not read back through this class.
 */
package com.dalvotix.bufu.bean;

public class ChatMessageBean {

    private String content;
    private String url;
    private String userId;
    private String userName;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
