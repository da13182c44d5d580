/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

/**
 * A member of an AV room.
 */
public class AVEndpoint {

    private final String id;

    AVEndpoint(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "AVEndpoint{" + id + "}";
    }
}
