/*
 * Converts a join-live user record from the HTTP layer into the room's LiveUserBean, copying auth
 * image, avatar, level, nickname and id one field at a time; a null argument fails on the first
 * getter.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.bean.http.bean.JoinLiveUserInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;

public class JoinLiveUserMapper {

    public static LiveUserBean toLiveUserBean(JoinLiveUserInfoBean joinLiveUser) {
        LiveUserBean liveUserBean = new LiveUserBean();

        liveUserBean.setAuthImage(joinLiveUser.getAuth_image());
        liveUserBean.setAvatars(joinLiveUser.getAvatars_url());
        liveUserBean.setLevel(joinLiveUser.getLevel());
        liveUserBean.setNickName(joinLiveUser.getNick_name());
        liveUserBean.setUid(joinLiveUser.getId());

        return liveUserBean;
    }
}
