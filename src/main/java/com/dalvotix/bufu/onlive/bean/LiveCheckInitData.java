/*
 * Carries a room id, cover, type and uid together. The four-argument constructor fills all four,
 * while the empty one leaves them at defaults for the setters.
 */
package com.dalvotix.bufu.onlive.bean;

public class LiveCheckInitData {

    private String roomId;
    private String cover;
    private int type;
    private long uid;

    public LiveCheckInitData() {
    }

    /**
     * Argument order differs from field order: type comes first, and userId is stored into uid.
     */
    public LiveCheckInitData(int type, String roomId, long userId, String cover) {
        this.type = type;
        this.roomId = roomId;
        this.uid = userId;
        this.cover = cover;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
