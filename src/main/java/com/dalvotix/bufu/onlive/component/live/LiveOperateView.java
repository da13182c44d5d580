package com.dalvotix.bufu.onlive.component.live;

import android.content.Context;

import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.ResetListener;

/**
 * The room pager that LiveOperateDialog hosts: a LiveSwitchLayout whose load pages and main view
 * are driven by the dialog's prepare, refresh, load, reset and stop calls.
 */
public class LiveOperateView extends LiveSwitchLayout {

    private ResetListener resetListener;

    public LiveOperateView(Context context) {
        super(context);
    }

    public void setRoomInfo(LiveRoomInfoBean info) {
        bindRoomInfo(info);
    }

    /** True when a room lies before the current one. */
    public boolean hasFirstRoom() {
        return hasPrevRoom();
    }

    /** True when a room lies after the current one. */
    public boolean hasLastRoom() {
        return getDataCount() > 1 && currentIndex < getDataCount() - 1;
    }

    public boolean isLastRoom() {
        return currentIndex == getDataCount() - 1;
    }

    public void prepare() {
        showView();
    }

    public void refresh() {
        refreshLoad();
    }

    public void load() {
        pauseLoading();
    }

    public void reset() {
        resetViews();
        if (resetListener != null) {
            resetListener.onReset();
        }
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public void stop() {
        lockSwitching();
    }

    public void setMessage(String message) {
        setLoadMessage(message);
    }
}
