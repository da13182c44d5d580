/*
 * Carries one row of another user's profile as it is parsed from an HTTP response. The row holds
 * the user's id, avatar and badge image, signature, nickname and level, a relation code, a follow
 * flag, and the last id used to page through the list. Every member is a plain field with a getter
 * and setter. The class keeps no other state and needs no order of calls.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * function:个人详细信息item实体
 *
 * 密友以备注
 * 互相关注为互关
 * 我关注的为关注
 * 关注我的为粉丝
 * 最后才是路人
 */
public class OtherUserItemInfoBean {


    private String avatars_url;

    private String auth_image;

    /**
     * Boxes the primitive field, so the result is never null and is 0 until something sets it.
     */
    public Long getLastid() {
        return lastid;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException. The long overload
     * further down takes a primitive directly.
     */
    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    //返回的最后id
    private long lastid;

    //关系
    private Integer relation;

    //签名
    private String signature;

    //昵称
    private String nick_name;

    //备注
    private String disagree_no;

    //用户id
    private long id;

    //级别
    private int level;

    //是否关注
    private int unrelation;

    /**
     * The field is a boxed Integer, so it stays null when the response leaves it out. The int and
     * long fields of this class default to 0 instead.
     */
    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getDisagree_no() {
        return disagree_no;
    }

    public void setDisagree_no(String disagree_no) {
        this.disagree_no = disagree_no;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }
    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUnrelation() {
        return unrelation;
    }

    public void setUnrelation(int unrelation) {
        this.unrelation = unrelation;
    }
}
