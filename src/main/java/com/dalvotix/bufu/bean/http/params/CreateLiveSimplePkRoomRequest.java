/*
 * Extends CreateLiveRoomRequest with a bdisagree_no string and an int percent, and overrides
 * requestModelUrl to return /createC2cLive.action.
 */
package com.dalvotix.bufu.bean.http.params;

public class CreateLiveSimplePkRoomRequest extends CreateLiveRoomRequest {

    private String bdisagree_no;
    private int percent;

    public CreateLiveSimplePkRoomRequest(long uid, String title, String cover, String category, String province, String city, String address, String bdisagree_no, int percent) {
        // The parent receives title after address, not in this constructor's second position, and
        // a literal 0 as its last argument; keep this mapping if either signature changes.
        super(uid, cover, category, province, city, address, title, 0);
        this.bdisagree_no = bdisagree_no;
        this.percent = percent;
    }


    public String getBdisagree_no() {
        return bdisagree_no;
    }

    public void setBdisagree_no(String bdisagree_no) {
        this.bdisagree_no = bdisagree_no;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String requestModelUrl() {
        return "/createC2cLive.action";
    }
}
