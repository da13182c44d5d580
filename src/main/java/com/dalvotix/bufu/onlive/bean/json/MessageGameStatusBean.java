/*
 * Pairs an int game status with a String room id; a status that was never set reads as 0.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageGameStatusBean {
    private int game_status;
    private String roomId;

    public int getGame_status() {
        return game_status;
    }

    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
