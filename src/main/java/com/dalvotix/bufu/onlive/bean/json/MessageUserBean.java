/*
 * Holds one chat sender's room, ids, level, looks, text and flags. Each alias getter is marked
 * @JSONField(serialize = false), so fastjson writes every value under its main name only, while
 * the unannotated alias setters still let parsed input fill the same field. Several names
 * therefore share one field, and when input carries more than one of them the last one applied
 * wins.
 */
package com.dalvotix.bufu.onlive.bean.json;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The sender of a live-room chat message, as sent in the message JSON. Older callers name the same
 * values differently (avatars_url, nick_name, id, ...): those accessors read and write the same fields.
 */
public class MessageUserBean {

    private String roomId;
    /**
     * Also read and written through getId/setId and getUserId2/setUserId2.
     */
    private long uid;
    private String identifier;
    private int level;
    /**
     * Also reached through avatars_url, avatar and avatarUrl accessors.
     */
    private String avatars;
    /**
     * Also reached through name and nick_name accessors.
     */
    private String nickName;
    /**
     * Also reached through auth_image accessors.
     */
    private String authImage;
    private String text;
    /**
     * Kept as an int, not a boolean; also reached through getIsVIP and setIsVIP.
     */
    private int isVip;
    private int isCompere;
    private int msgType;
    /**
     * A String, unlike the long uid.
     */
    private String tuid;

    /**
     * Leaves every int and long at 0 and every String null.
     */
    public MessageUserBean() {
    }

    /**
     * Sets six fields; identifier, text, isVip, isCompere, msgType and tuid keep their defaults.
     */
    public MessageUserBean(String roomId, long uid, int level, String avatars, String nickName, String authImage) {
        this.roomId = roomId;
        this.uid = uid;
        this.level = level;
        this.avatars = avatars;
        this.nickName = nickName;
        this.authImage = authImage;
    }

    /**
     * As the six-argument form, plus isVip.
     */
    public MessageUserBean(String roomId, long uid, int level, String avatars, String nickName, String authImage, int isVip) {
        this.roomId = roomId;
        this.uid = uid;
        this.level = level;
        this.avatars = avatars;
        this.nickName = nickName;
        this.authImage = authImage;
        this.isVip = isVip;
    }

    /**
     * Sets tuid together with uid, level, avatars, nickName and authImage; roomId, identifier and
     * isVip keep their defaults.
     */
    public MessageUserBean(long id, String tuid, long uid, int level, String avatars, String nickName, String authImage) {
        this.uid = uid;
        this.tuid = tuid;
        this.level = level;
        this.avatars = avatars;
        this.nickName = nickName;
        this.authImage = authImage;
    }

    /**
     * The fullest form, adding identifier and isVip to the room and sender fields.
     */
    public MessageUserBean(String roomId, String identifier, long uid, int level, String avatars, String nickName, String authImage, int isVip) {
        this.roomId = roomId;
        this.identifier = identifier;
        this.uid = uid;
        this.level = level;
        this.avatars = avatars;
        this.nickName = nickName;
        this.authImage = authImage;
        this.isVip = isVip;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAuthImage() {
        return authImage;
    }

    public void setAuthImage(String authImage) {
        this.authImage = authImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getIsCompere() {
        return isCompere;
    }

    public void setIsCompere(int isCompere) {
        this.isCompere = isCompere;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    /**
     * Excluded from output so JSON does not carry both avatars and avatars_url for one value.
     */
    @JSONField(serialize = false)
    public String getAvatars_url() {
        return avatars;
    }

    /**
     * Writes avatars, as setAvatars, setAvatar and setAvatarUrl also do; whichever runs last
     * decides the value.
     */
    public void setAvatars_url(String avatars_url) {
        this.avatars = avatars_url;
    }

    @JSONField(serialize = false)
    public String getAuth_image() {
        return authImage;
    }

    public void setAuth_image(String auth_image) {
        this.authImage = auth_image;
    }

    /**
     * Returns uid; excluded from output so the id appears only as uid.
     */
    @JSONField(serialize = false)
    public long getId() {
        return uid;
    }

    /**
     * Overwrites uid, the same field setUid and setUserId2 write.
     */
    public void setId(long id) {
        this.uid = id;
    }

    @JSONField(serialize = false)
    public String getAvatar() {
        return avatars;
    }

    public void setAvatar(String avatar) {
        this.avatars = avatar;
    }

    @JSONField(serialize = false)
    public String getName() {
        return nickName;
    }

    /**
     * Writes nickName, shared with setNickName and setNick_name.
     */
    public void setName(String name) {
        this.nickName = name;
    }

    @JSONField(serialize = false)
    public String getNick_name() {
        return nickName;
    }

    public void setNick_name(String nick_name) {
        this.nickName = nick_name;
    }

    @JSONField(serialize = false)
    public long getUserId2() {
        return uid;
    }

    public void setUserId2(long userId2) {
        this.uid = userId2;
    }

    @JSONField(serialize = false)
    public String getAvatarUrl() {
        return avatars;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatars = avatarUrl;
    }

    /**
     * Differs from getIsVip only in letter case; excluded from output so the flag is written once,
     * as isVip.
     */
    @JSONField(serialize = false)
    public int getIsVIP() {
        return isVip;
    }

    /**
     * Writes isVip, the same field as setIsVip.
     */
    public void setIsVIP(int isVIP) {
        this.isVip = isVIP;
    }
}
