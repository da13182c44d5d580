/*
 * A plain bean, not a BaseResultBean subclass, describing one user: an id, avatar and auth image
 * strings, a nick name, a signature, an int unrelation value and a level.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.annotation.JSONField;

public class PhoneAttentionUser {
    private long id;

    private String avatars_url;

    private String auth_image;

    private String nick_name;

    private String signature;

    private int unrelation;

    /**
     * fastjson skips this flag when writing and when reading JSON. It starts false and only
     * changes through setAttention.
     */
    @JSONField(serialize = false,deserialize = false)
    private boolean isAttention;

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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUnrelation() {
        return unrelation;
    }

    public void setUnrelation(int unrelation) {
        this.unrelation = unrelation;
    }

    public boolean isAttention() {
        return isAttention;
    }

    /**
     * The setter drops the "is" prefix, so the accessor pair is isAttention and setAttention.
     */
    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Declared after the accessors but handled like the other fields; it defaults to 0.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
