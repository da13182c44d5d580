/*
 * Plain holder for a private-message conversation entry: head and auth image URLs, the other
 * user's id, a title, a count, content and a create time, each with a getter and setter.
 */
package com.dalvotix.bufu.message.bean;

public class MessageItemPriBean {

    private String headUrl;
    private String auth_image;
    /**
     * userId and cnt are boxed types, so unlike primitives they stay null when never set, and
     * callers must check them before unboxing.
     */
    private Long userId;
    private String title;
    private Integer cnt;
    private String content;
    /**
     * The create time is kept as a String and is not parsed here.
     */
    private String createTime;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
