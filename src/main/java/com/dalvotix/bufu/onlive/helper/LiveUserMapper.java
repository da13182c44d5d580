/*
 * Copies a join-live user info bean into a new LiveUserBean field by field, holding no state
 * between calls.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.bean.http.bean.JoinLiveUserInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;

public class LiveUserMapper {

    /***
     * 主播数据对象转换
     */
    public static LiveUserBean toLiveUserBean(JoinLiveUserInfoBean infoBean) {

        // A fresh bean is built on each call; infoBean must be non-null, and id goes to uid,
        // avatars_url to avatars.
        LiveUserBean liveUserBean = new LiveUserBean();
        liveUserBean.setAuthImage(infoBean.getAuth_image());
        liveUserBean.setAvatars(infoBean.getAvatars_url());
        liveUserBean.setLevel(infoBean.getLevel());
        liveUserBean.setNickName(infoBean.getNick_name());
        liveUserBean.setUid(infoBean.getId());
        liveUserBean.setTuid(infoBean.getTuid());
        liveUserBean.setIsVIP(infoBean.getIsVip());
        return liveUserBean;
    }
}
