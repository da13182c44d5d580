/*
 * Holds one thumb-up message record as thirteen boxed fields, with a no-argument constructor, an
 * id-only constructor, an all-fields constructor, and a plain getter and setter per field. Nothing
 * is validated or derived: values pass through unchanged, and any field left unset stays null.
 */
package com.dalvotix.bufu.bean.tables;

public class ThumbupMessageBean {

    /**
     * The only field the single-argument constructor fills; every other field starts as null.
     */
    private Long id;
    private Short type;
    private Long userId;
    private Long ruserId;
    private String avatarsUrl;
    private String userName;
    private String content;
    private Long createTime;
    private Long thumbupId;
    private String imagUrl;
    /**
     * Kept as text rather than a number; neither the setter nor the getter parses or checks it.
     */
    private String ratio;
    private String cid;
    private Integer isRead;

    public ThumbupMessageBean() {
    }

    public ThumbupMessageBean(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the field order. Several adjacent parameters share a type (userId and
     * ruserId are Long; avatarsUrl, userName and content are String), so swapping two of them at a
     * call site still compiles and stores the wrong values.
     */
    public ThumbupMessageBean(Long id, Short type, Long userId, Long ruserId, String avatarsUrl, String userName, String content, Long createTime, Long thumbupId, String imagUrl, String ratio, String cid, Integer isRead) {
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.ruserId = ruserId;
        this.avatarsUrl = avatarsUrl;
        this.userName = userName;
        this.content = content;
        this.createTime = createTime;
        this.thumbupId = thumbupId;
        this.imagUrl = imagUrl;
        this.ratio = ratio;
        this.cid = cid;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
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

    public Long getThumbupId() {
        return thumbupId;
    }

    public void setThumbupId(Long thumbupId) {
        this.thumbupId = thumbupId;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Boxed, so it may be null; unboxing it into an int before it is set throws
     * NullPointerException.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
