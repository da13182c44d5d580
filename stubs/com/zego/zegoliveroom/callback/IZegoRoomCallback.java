/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network.
 */
package com.zego.zegoliveroom.callback;

/**
 * Room events. The app only ever clears it (passes null), so it declares nothing.
 */
public interface IZegoRoomCallback {
}
