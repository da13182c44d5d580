/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The AV room of a started context. Its only member is the user who started the context; role
 * and authority changes answer success.
 */
public class AVRoomMulti {

    private static int lastRoomId;

    private final int roomId;
    private final Set<String> members = new LinkedHashSet<>();
    private long authority;

    AVRoomMulti(String selfIdentifier) {
        synchronized (AVRoomMulti.class) {
            roomId = ++lastRoomId;
        }
        if (selfIdentifier != null) {
            members.add(selfIdentifier);
        }
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * @return the member, or null when no such member is in the room
     */
    public AVEndpoint getEndpointById(String identifier) {
        return members.contains(identifier) ? new AVEndpoint(identifier) : null;
    }

    public int requestViewList(String[] identifiers, AVView[] views, int count,
                               RequestViewListCompleteCallback callback) {
        if (callback != null) {
            callback.OnComplete(Arrays.copyOf(identifiers, count), Arrays.copyOf(views, count), count, 0, "");
        }
        return 0;
    }

    public int changeAuthority(long authority, byte[] buffer, int bufferLength, AVCallback callback) {
        this.authority = authority;
        if (callback != null) {
            callback.onComplete(0, "");
        }
        return 0;
    }

    public int changeAVControlRole(String role, AVCallback callback) {
        if (callback != null) {
            callback.onComplete(0, "");
        }
        return 0;
    }

    public interface RequestViewListCompleteCallback {

        void OnComplete(String[] identifiers, AVView[] views, int count, int result, String errMsg);
    }
}
