/*
 * Sends a barrage message in a live room, with two shapes held in one class. One shape uses
 * userId, a type, fontType and a string roomId; the other uses userId2, a numeric room_id, an
 * anchorId and barrage_type. Only content is shared, and each constructor leaves the other shape's
 * fields at zero or null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveChatBarrageRequest extends BaseRequest {

    private long userId;
    /**
     * Held as a long, while barrage_type below is an int.
     */
    private long type;
    private String content;
    private int fontType;
    private String roomId;
    private long userId2;
    private long room_id;
    private long anchorId;
    private int barrage_type;

    public LiveChatBarrageRequest() {
    }

    /**
     * String-room form, which sets userId, type, content, fontType and roomId. After this call,
     * room_id and anchorId are still zero.
     */
    public LiveChatBarrageRequest(long userId, long type, String content, int fontType, String roomId) {
        this.userId = userId;
        this.type = type;
        this.content = content;
        this.fontType = fontType;
        this.roomId = roomId;
    }

    /**
     * Numeric-room form. content is the last argument here but the third in the other constructor,
     * so argument positions differ between the two.
     */
    public LiveChatBarrageRequest(long userId2, long room_id, long anchorId, int barrage_type, String content) {
        this.userId2 = userId2;
        this.room_id = room_id;
        this.anchorId = anchorId;
        this.barrage_type = barrage_type;
        this.content = content;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public int getBarrage_type() {
        return barrage_type;
    }

    public void setBarrage_type(int barrage_type) {
        this.barrage_type = barrage_type;
    }

    @Override
    public String requestModelUrl() {
        return "/liveChatBarrage.action";
    }
}
