/*
 * Groups three nested objects that arrive together: room data under live, and two user records
 * under user and pk_user. It only stores and returns them.
 */
package com.dalvotix.bufu.bean.http.bean;

public class LiveUserGuardBody {

    private LivePkRoomInfo live;

    private LivePkUserInfo user;

    /**
     * Has the same type as user; a field that is never set stays null, and toString prints null
     * for it.
     */
    private LivePkUserInfo pk_user;

    public LivePkRoomInfo getLive() {
        return live;
    }

    public void setLive(LivePkRoomInfo live) {
        this.live = live;
    }

    public LivePkUserInfo getUser() {
        return user;
    }

    public void setUser(LivePkUserInfo user) {
        this.user = user;
    }

    public LivePkUserInfo getPk_user() {
        return pk_user;
    }

    public void setPk_user(LivePkUserInfo pk_user) {
        this.pk_user = pk_user;
    }

    @Override
    public String toString() {
        return "LiveUserGuardBody{" +
                "live=" + live +
                ", user=" + user +
                ", pk_user=" + pk_user +
                '}';
    }
}
