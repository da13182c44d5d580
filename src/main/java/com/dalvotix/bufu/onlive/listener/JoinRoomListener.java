/*
 * Room-entry callbacks: loaded JoinLiveRoomBean data, a failure code and text, a LiveResultBean
 * result, a long[] of user ids, success, completion and release.
 */
package com.dalvotix.bufu.onlive.listener;

import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;

public interface JoinRoomListener {

    void onRoomDataLoaded(JoinLiveRoomResult.JoinLiveRoomBean liveLiveInfoBean);

    void onEnterFail(int errorCode, String errorInfo);

    void onJoinResult(LiveResultBean liveResultBean);

    void onUserIdsLoaded(long[] userids);

    void onEnterSuccess();

    void onEnterComplete();

    void onReleaseRoom();
}
