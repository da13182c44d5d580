/*
 * PKMessageBeanDao reads and writes this entity. Every field uses a wrapper type, so each can be
 * null and maps to a NULL column. The constructors build an empty object, one with only the id, or
 * one with all eight fields.
 */
package com.dalvotix.bufu.bean.tables;

/**
 * A PK message kept in the local table "PK_MESSAGE_BEAN"; ruserId is the receiving user.
 */
public class PKMessageBean {

    /**
     * The id is null until the row is inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private Long userId;
    private Long ruserId;
    private String avatarsUrl;
    private String userName;
    private String content;
    private Long createTime;
    /**
     * isRead is an Integer, not a boolean, stored in an INTEGER column. A null value writes NULL,
     * which differs from zero.
     */
    private Integer isRead;

    public PKMessageBean() {
    }

    public PKMessageBean(Long id) {
        this.id = id;
    }

    /**
     * The argument order must match the DAO's column ordinals 0 to 7, because readEntity passes
     * the values by position.
     */
    public PKMessageBean(Long id, Long userId, Long ruserId, String avatarsUrl, String userName, String content, Long createTime, Integer isRead) {
        this.id = id;
        this.userId = userId;
        this.ruserId = ruserId;
        this.avatarsUrl = avatarsUrl;
        this.userName = userName;
        this.content = content;
        this.createTime = createTime;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getRuserId() {
        return ruserId;
    }

    public void setRuserId(Long ruserId) {
        this.ruserId = ruserId;
    }

    public String getAvatarsUrl() {
        return avatarsUrl;
    }

    public void setAvatarsUrl(String avatarsUrl) {
        this.avatarsUrl = avatarsUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
