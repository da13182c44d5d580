/*
 * Holds an invite-sharing response in its own body field, with the WX and QQ invite data kept as
 * two separate references that are null until set.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class InviteShareResult extends BaseResultBean {

    private InviteShare body;

    public InviteShare getBody() {
        return body;
    }

    public void setBody(InviteShare body) {
        this.body = body;
    }

    /**
     * A non-static inner class, so each InviteShare instance is bound to an enclosing
     * InviteShareResult and must be created through one.
     */
    public class InviteShare{

        private InviteWX invite_wx;

        private InviteQQ invite_qq;

        public InviteWX getInvite_wx() {
            return invite_wx;
        }

        public void setInvite_wx(InviteWX invite_wx) {
            this.invite_wx = invite_wx;
        }

        public InviteQQ getInvite_qq() {
            return invite_qq;
        }

        public void setInvite_qq(InviteQQ invite_qq) {
            this.invite_qq = invite_qq;
        }
    }
}
