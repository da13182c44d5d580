/*
 * Seven constructors fill different subsets of fields, and any field a constructor skips keeps its
 * default of null or 0. The last two delegate to the ten-argument int constructor after converting
 * a text is_official or a numeric room id, so all full PK entries end up in the same field set.
 * pgcId, width, height and live_backgroud are set only by the seven-argument constructor or their
 * setters.
 */
package com.dalvotix.bufu.onlive.bean;

/**
 * What a screen hands to the live-room launcher: the room, its host, its cover and, for PK rooms, the
 * other side. ActivityInfoLauncher/ActivityLauncher turn it into the live room's intent extras.
 */
public class LiveToActivityInfo {

    private String roomId;
    private long uid;
    private String cover;
    private int type;
    private int isOfficial;
    private int pkStatus;
    private String pkCover;
    private long pkUid;
    private String pkName;
    private long compereUid;
    private String pgcId;
    private int width;
    private int height;
    private String live_backgroud;

    public LiveToActivityInfo() {
    }

    /**
     * Plain room entry with roomId, uid and cover; type, isOfficial and all PK fields stay 0 or
     * null.
     */
    public LiveToActivityInfo(String roomId, long uid, String cover) {
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
    }

    /**
     * The only constructor that sets pgcId, width, height and live_backgroud; type, isOfficial and
     * the PK fields stay empty.
     */
    public LiveToActivityInfo(String roomId, long uid, String cover, String pgcId, int width, int height, String live_backgroud) {
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
        this.pgcId = pgcId;
        this.width = width;
        this.height = height;
        this.live_backgroud = live_backgroud;
    }

    /**
     * Sets compereUid, pkStatus and pkCover but not pkUid or pkName, which stay 0 and null; type
     * and isOfficial also stay 0.
     */
    public LiveToActivityInfo(long compereUid, String roomId, long uid, int pkStatus, String cover, String pkCover) {
        this.compereUid = compereUid;
        this.roomId = roomId;
        this.uid = uid;
        this.pkStatus = pkStatus;
        this.cover = cover;
        this.pkCover = pkCover;
    }

    /**
     * Target of the two delegating constructors below; it sets every field except pgcId, width,
     * height and live_backgroud.
     */
    public LiveToActivityInfo(int type, int isOfficial, int pkStatus, String roomId, long uid, String cover, String pkCover, long pkUid, String pkName, long compereUid) {
        this.type = type;
        this.isOfficial = isOfficial;
        this.pkStatus = pkStatus;
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
        this.pkCover = pkCover;
        this.pkUid = pkUid;
        this.pkName = pkName;
        this.compereUid = compereUid;
    }

    /**
     * For list beans that carry is_official as text: "1" is an official room.
     */
    public LiveToActivityInfo(int type, String isOfficial, int pkStatus, String roomId, long uid, String cover, String pkCover, long pkUid, String pkName, long compereUid) {
        // equals is called on the literal, so a null isOfficial gives 0 instead of throwing, and
        // any text other than "1", such as "0" or "2", also gives 0.
        this(type, "1".equals(isOfficial) ? 1 : 0, pkStatus, roomId, uid, cover, pkCover, pkUid, pkName, compereUid);
    }

    /**
     * For beans that carry the room id as a number.
     */
    public LiveToActivityInfo(int type, int isOfficial, int pkStatus, long liveId, long uid, String cover, String pkCover, long pkUid, String pkName, long compereUid) {
        // String.valueOf writes the number as decimal text, e.g. 10086 becomes "10086", so a
        // numeric id and the same id given as text produce equal roomId values.
        this(type, isOfficial, pkStatus, String.valueOf(liveId), uid, cover, pkCover, pkUid, pkName, compereUid);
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    public String getPkCover() {
        return pkCover;
    }

    public void setPkCover(String pkCover) {
        this.pkCover = pkCover;
    }

    public long getPkUid() {
        return pkUid;
    }

    public void setPkUid(long pkUid) {
        this.pkUid = pkUid;
    }

    public String getPkName() {
        return pkName;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }

    public long getCompereUid() {
        return compereUid;
    }

    public void setCompereUid(long compereUid) {
        this.compereUid = compereUid;
    }

    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLive_backgroud() {
        return live_backgroud;
    }

    public void setLive_backgroud(String live_backgroud) {
        this.live_backgroud = live_backgroud;
    }
}
