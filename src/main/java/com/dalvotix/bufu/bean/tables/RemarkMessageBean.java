/*
 * Holds one remark-type message record as fifteen boxed fields, with a no-argument constructor, an
 * id-only constructor, an all-fields constructor, and a getter and setter per field. No method
 * checks or transforms values: each setter stores its argument and each getter returns what was
 * stored, so a field that was never set reads as null.
 */
package com.dalvotix.bufu.bean.tables;

public class RemarkMessageBean {
    /**
     * The only field the single-argument constructor sets; the no-argument constructor leaves
     * every field null.
     */
    private Long id;
    private Short type;
    private Short comment_type;
    private Long userId;
    private Long ruserId;
    private String cuserId;
    private String nickName;
    private String nickUrl;
    private String content;
    /**
     * Boxed, so unboxing getCreateTime() into a long throws NullPointerException when it was never
     * set; the same holds for every Long, Short and Integer field here.
     */
    private Long createTime;
    private Long commentId;
    private Long thumbupId;
    private String imagUrl;
    private String cid;
    private Integer isRead;

    public RemarkMessageBean() {
    }

    public RemarkMessageBean(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly. Neighbours often share a type (userId
     * and ruserId are both Long; cuserId through content are all String), so a reordering still
     * compiles but silently swaps values at existing call sites.
     */
    public RemarkMessageBean(Long id, Short type, Short comment_type, Long userId, Long ruserId, String cuserId, String nickName, String nickUrl, String content, Long createTime, Long commentId, Long thumbupId, String imagUrl, String cid, Integer isRead) {
        this.id = id;
        this.type = type;
        this.comment_type = comment_type;
        this.userId = userId;
        this.ruserId = ruserId;
        this.cuserId = cuserId;
        this.nickName = nickName;
        this.nickUrl = nickUrl;
        this.content = content;
        this.createTime = createTime;
        this.commentId = commentId;
        this.thumbupId = thumbupId;
        this.imagUrl = imagUrl;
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

    /**
     * The accessor names keep the field's underscore, unlike the camel-case pairs around them;
     * renaming one of the pair without the other breaks the getter/setter match.
     */
    public Short getComment_type() {
        return comment_type;
    }

    public void setComment_type(Short comment_type) {
        this.comment_type = comment_type;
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

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickUrl() {
        return nickUrl;
    }

    public void setNickUrl(String nickUrl) {
        this.nickUrl = nickUrl;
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

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
    public Integer getIsRead() {
        return isRead;
    }

    /**
     * Stores the boxed value as given; null is accepted and no range is enforced.
     */
    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
