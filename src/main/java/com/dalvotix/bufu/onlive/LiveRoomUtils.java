/*
 * Static helpers for live rooms. They sort integer room states into early, live and PK groups, sum
 * the first entries of a room's moneyMax array, read the "k40" config value and open a room after
 * fetching its info. enterLiveRoom keeps an in-flight flag as a Boolean tag under
 * R.id.live_request_tag on the tapped view. The request callbacks set and clear that flag, so
 * repeated taps during a fetch do not start parallel requests.
 */
package com.dalvotix.bufu.onlive;

import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.LiveGetLiveInfoResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.ConfigManager;

public class LiveRoomUtils {
    /**
     * 是否为未开始状态
     */
    public static boolean isEarlyState(int state) {
        // Only 0, 1 and 2 count as early, so any other value, including a negative one, makes
        // isNotEarlyState return true.
        return state == 0 || state == 1
                || state == 2;
    }

    /**
     * 是否为已开启状态
     */
    public static boolean isNotEarlyState(int state) {
        return !isEarlyState(state);
    }

    /**
     * 是否为已开始状态
     */
    public static boolean isLiveState(int state) {
        // State 5 is a PK state but not a live state here, so a room in state 5 fails this check.
        return state == 3 || state == 4;
    }

    public static boolean isLiveRoom(LiveRoomInfoBean bean) {
        // && binds tighter than ||, so state 3 alone is enough, while state 4 or 5 counts only
        // when the bean reports that PK has started; for example, state 5 with isStartPk false
        // returns false.
        return bean.getState() == 3 || isPkState(bean.getState()) && bean.isStartPk();
    }

    public static boolean isPkState(int state) {
        return state == 4 || state == 5;
    }

    /**
     * 判断用户id是否相同
     */
    public static boolean isSameUserId(long currentId, String changeToUserId) {
        // Compares decimal text, so "42" matches 42, but "042" or a null string does not.
        return String.valueOf(currentId).equals(changeToUserId);
    }

    /**
     * 计算前n的值之和
     */
    public static int sumMoneyMaxTop(LiveRoomInfoBean mData, int top) {
        return sumFirst(mData.getMoneyMax(), top);
    }

    /**
     * 数组的前n个值之和
     */
    public static int sumFirst(int[] len, int size) {
        int sum = 0;
        if (len != null) {
            // Stops at the shorter of size and the array length, so {5,3,2} with size 5 gives 10;
            // a null array or a size of zero or less gives 0.
            for (int i = 0; i < size && i < len.length; i++) {
                sum += len[i];
            }
        }
        return sum;
    }

    /**
     * 数组前5个值之和
     */
    public static int sumTopFiveMoneyMax(LiveRoomInfoBean mData) {
        return sumFirst(mData.getMoneyMax(), 5);
    }
    public static int getConfigK40(){
        // Passes 3 as the fallback value for the "k40" key.
        return ConfigManager.getInstance().getIntOrDefault("k40", 3);
    }
    public static long getViewLongTag(View view){
        Object tag = view.getTag();
        // Only a Long tag is returned; no tag or a tag of any other type yields 0.
        if(tag != null && tag instanceof Long){
            return (Long)tag;
        }
        return 0;
    }

    /**
     * 请求直播信息后进入直播间，请求进行中时不重复请求
     */
    public static void enterLiveRoom(final long uid, final View view) {
        if (view == null) {
            return;
        }
        Object temp = view.getTag(R.id.live_request_tag);
        // A true tag means a request for this view is still running, so the tap is ignored.
        if (temp != null && temp instanceof Boolean && (boolean) temp) {
            return;
        }
        LiveRoomRequests.getLiveInfo(uid, new OnRequestSimpleListener() {
            @Override
            public void onRequestPrepare() {
                view.setTag(R.id.live_request_tag, true);
            }

            @Override
            public void onRequestSuccess(Object result) {
                openLiveRoom((LiveGetLiveInfoResult) result);
            }

            @Override
            public void onError(int code, String message) {
                // Clearing the flag on error lets the next tap try again.
                view.setTag(R.id.live_request_tag, null);
            }

            public void openLiveRoom(LiveGetLiveInfoResult result) {
                // The flag is cleared before launching so the view accepts taps again once the
                // room opens.
                view.setTag(R.id.live_request_tag, null);
                LiveGetLiveInfoResult.LiveGetLiveInfoBody info = result.getBody();
                // The requested uid goes in as the fourth argument, and the third is fixed at 0.
                ActivityInfoLauncher.joinLive(view.getContext(), new LiveToActivityInfo(info.getType(), info.getIs_official(), 0, uid,
                        info.getUid(), info.getCover(), info.getPk_cover(), info.getPk_uid(), info.getPk_nick_name(), info.getCompere_uid()));
            }
        }, view.getContext());
    }
}
