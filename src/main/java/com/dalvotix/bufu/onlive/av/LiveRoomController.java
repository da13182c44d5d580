package com.dalvotix.bufu.onlive.av;

import android.content.Context;
import android.view.View;

import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.SelectCallback;
import com.dalvotix.bufu.onlive.listener.ShowHideCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the video slots of an AV room shown in avRootView: slot 0 is the local camera, the others
 * hold remote members with their video source type. It records preview, mirror and rotation state,
 * tells the event listener when a remote video appears (onShow) or the last one goes (onHide),
 * and reports a selected slot to the room listener.
 */
public class LiveRoomController {
    /** The slot kept for the local camera. */
    private static final int LOCAL_INDEX = 0;

    private final Context context;
    private final View avRootView;
    private final LiveRoomInfoBean roomInfo;
    private final List<Slot> slots = new ArrayList<>();
    private ShowHideCallback eventListener;
    private SelectCallback roomListener;
    private boolean previewing;
    private boolean paused;
    private int rotation;

    private static class Slot {
        String identifier;
        int videoSrcType;
        boolean videoEnabled;
        boolean mirror;
        boolean hasVideo;

        Slot(String identifier, int videoSrcType) {
            this.identifier = identifier;
            this.videoSrcType = videoSrcType;
        }
    }

    public LiveRoomController(Context context, View avRootView, LiveRoomInfoBean roomInfo) {
        this.context = context;
        this.avRootView = avRootView;
        this.roomInfo = roomInfo;
        // The local camera always owns slot 0; its identifier is set by the first mirror or
        // enable call.
        slots.add(new Slot(null, 1));
    }

    public void setEventListener(ShowHideCallback listener) {
        eventListener = listener;
    }

    public void setRoomListener(SelectCallback listener) {
        roomListener = listener;
    }

    public void startPreview() {
        previewing = true;
        paused = false;
        avRootView.setVisibility(View.VISIBLE);
    }

    public void pausePreview() {
        if (previewing) {
            paused = true;
        }
    }

    public void resumePreview() {
        if (previewing) {
            paused = false;
        }
    }

    public void destroy() {
        previewing = false;
        paused = false;
        slots.clear();
        eventListener = null;
        roomListener = null;
    }

    public void setMirror(boolean isMirror, String identifier) {
        Slot local = slots.isEmpty() ? null : slots.get(LOCAL_INDEX);
        if (local != null) {
            local.identifier = identifier;
            local.mirror = isMirror;
        }
    }

    public void setCameraMirror(boolean isFrontCamera, boolean isMirror, String identifier) {
        // The front camera is shown mirrored unless asked otherwise.
        setMirror(isFrontCamera || isMirror, identifier);
    }

    public void setRotation(int degree) {
        rotation = degree;
    }

    public int getRotation() {
        return rotation;
    }

    public void setVideoEnabled(String identifier, int type, boolean isEnable, boolean isMirror, boolean select) {
        int index = getViewIndex(identifier, type);
        if (index == -1) {
            if (!isEnable) {
                return;
            }
            slots.add(new Slot(identifier, type));
            index = slots.size() - 1;
        }
        Slot slot = slots.get(index);
        slot.videoEnabled = isEnable;
        slot.mirror = isMirror;
        if (select && roomListener != null) {
            roomListener.onSelected(index);
        }
    }

    /** A remote member joins without video; setRemoteHasVideo later turns its video on. */
    public void addRemoteMember(String identifier) {
        if (indexOf(identifier) == -1) {
            slots.add(new Slot(identifier, 1));
        }
    }

    public void setRemoteHasVideo(boolean isAdd, String identifier, int videoSrcType) {
        int index = indexOf(identifier);
        if (isAdd) {
            if (index == -1) {
                slots.add(new Slot(identifier, videoSrcType));
                index = slots.size() - 1;
            }
            Slot slot = slots.get(index);
            slot.videoSrcType = videoSrcType;
            slot.hasVideo = true;
            if (eventListener != null) {
                eventListener.onShow();
            }
        } else if (index > LOCAL_INDEX) {
            slots.get(index).hasVideo = false;
            if (!hasRemoteVideo() && eventListener != null) {
                eventListener.onHide();
            }
        }
    }

    public void removeMember(String identifier) {
        int index = indexOf(identifier);
        if (index > LOCAL_INDEX) {
            boolean hadVideo = slots.get(index).hasVideo;
            slots.remove(index);
            if (hadVideo && !hasRemoteVideo() && eventListener != null) {
                eventListener.onHide();
            }
        }
    }

    /** Index of the first remote slot showing the given video source type, or -1. */
    public int getRemoteIndex(int type) {
        for (int i = LOCAL_INDEX + 1; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (slot.hasVideo && slot.videoSrcType == type) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the slot of identifier with the given video source type, or -1. */
    public int getViewIndex(String identifier, int type) {
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);
            if (identifier != null && identifier.equals(slot.identifier) && slot.videoSrcType == type) {
                return i;
            }
        }
        return -1;
    }

    private int indexOf(String identifier) {
        for (int i = 0; i < slots.size(); i++) {
            if (identifier != null && identifier.equals(slots.get(i).identifier)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemoteVideo() {
        for (int i = LOCAL_INDEX + 1; i < slots.size(); i++) {
            if (slots.get(i).hasVideo) {
                return true;
            }
        }
        return false;
    }
}
