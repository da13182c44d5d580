/*
 * Carries a primitive long uid, a name and an avatar URL for "/getRongYunToken.action"; the
 * constructor sets all three, and toString prints them for inspection.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class RongYunTokenRequest extends BaseParamBean {

    private long uid;

    private String uname;

    private String avatars_url;

    public RongYunTokenRequest(long uid, String uname, String avatars_url) {
        // Explicit call to the base class's no-argument constructor, the same one Java would
        // insert implicitly.
        super();
        this.uid = uid;
        this.uname = uname;
        this.avatars_url = avatars_url;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    /**
     * Prints uid, uname and avatars_url only; inherited base class state is not included.
     */
    @Override
    public String toString() {
        return "RongYunTokenRequest [uid=" + uid + ", uname=" + uname
                + ", avatars_url=" + avatars_url + "]";
    }

    @Override
    public String requestModelUrl() {
        return "/getRongYunToken.action";
    }

}
