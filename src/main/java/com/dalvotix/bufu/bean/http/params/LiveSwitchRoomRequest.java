/*
 * Describes a room switch for the "/liveSwitchRoom.action" request with four values: a user ID,
 * the old room ID, and optionally the next room's user ID and a PK type.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveSwitchRoomRequest extends BaseRequest {

    private long userId2;
    private long oldRoomId;
    /**
     * These two fields are boxed, unlike the two long fields above, so each can hold null as well
     * as a number, and the no-argument constructor leaves them null.
     */
    private Long nextRoomUserId;
    private Integer pkType;

    public LiveSwitchRoomRequest() {
    }

    /**
     * Takes all four values in field order, and passing null for either boxed argument is allowed.
     */
    public LiveSwitchRoomRequest(long userId2, long oldRoomId, Long nextRoomUserId, Integer pkType) {
        this.userId2 = userId2;
        this.oldRoomId = oldRoomId;
        this.nextRoomUserId = nextRoomUserId;
        this.pkType = pkType;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    public long getOldRoomId() {
        return oldRoomId;
    }

    public void setOldRoomId(long oldRoomId) {
        this.oldRoomId = oldRoomId;
    }

    public Long getNextRoomUserId() {
        return nextRoomUserId;
    }

    public void setNextRoomUserId(Long nextRoomUserId) {
        this.nextRoomUserId = nextRoomUserId;
    }

    public Integer getPkType() {
        return pkType;
    }

    public void setPkType(Integer pkType) {
        this.pkType = pkType;
    }

    @Override
    public String requestModelUrl() {
        return "/liveSwitchRoom.action";
    }
}
