/*
 * Holds one message record as plain mutable fields set and read through simple accessors, with no
 * checks or conversion. Null strings are stored as given. Some fields can only be written here,
 * because they have a setter but no getter.
 */
package com.dalvotix.bufu.bean.tables;

public class UserMessagePojoBean {

    private String content;
    private String suserId;
    private String suserName;
    /**
     * Both longs are primitives, so createTime and id read as 0 until they are set.
     */
    private long createTime;
    private long id;
    private String ruserId;
    private String savatarUrl;
    private String ravatarUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuserId() {
        return suserId;
    }

    public void setSuserId(String suserId) {
        this.suserId = suserId;
    }

    public void setSuserName(String suserName) {
        this.suserName = suserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRuserId(String ruserId) {
        this.ruserId = ruserId;
    }

    public void setSavatarUrl(String savatarUrl) {
        this.savatarUrl = savatarUrl;
    }

    public void setRavatarUrl(String ravatarUrl) {
        this.ravatarUrl = ravatarUrl;
    }
}
