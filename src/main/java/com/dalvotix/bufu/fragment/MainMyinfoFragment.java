/*
 * The user's own profile tab. It fills userInfo from the session user before the inherited profile
 * screen uses it, and it updates the inherited profileView when EventBus posts fan or follow
 * changes. Background selections arrive as a string and are passed to compressPhoto.
 */
package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.utils.PropertyCopier;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.tools.UserSession;

import org.simple.eventbus.Subscriber;

/**
 * 我的Tab
 */
public class MainMyinfoFragment extends MyinfoFragment {

    @Override
    protected void initArgs() {
        userInfo = new UserInfoBean();
        PropertyCopier.copyProperties(userInfo, UserSession.getUser());
    }

    @Subscriber(tag = "myinfobgset")
    private void recieveBgSet(String event) {
        compressPhoto(event);
    }

    /**
     * 接收粉丝数，更新资料页显示
     */
    @Subscriber(tag = "EventBususerInfofans")
    private void receiveUserFans(int event) {
        profileView.setFansNumber(event);
        Logger.log("EventBus", "MainMyInfo-接收粉丝成功=" + event);
    }

    /**
     * Only logs the bean; the displayed count changes through the int subscriber on the same tag.
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveUserAttention(EventBusAttentionBean event) {
        Logger.log("EventBus", "MainMyInfo-接收关注成功=" + event.toString());
    }

    /**
     * 接收关注的人数,只要关注了就会去更新
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttentions(int event) {
        // The posted int is ignored; the count is reread from the session user's anumber.
        profileView.setAttentionNum(UserSession.getUser().getAnumber());
    }

    @Subscriber(tag = "EventBususerInfofans")
    private void receiveFans(int event) {
        profileView.setFansNumber(event);
    }
}
