/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network.
 */
package com.zego.zegoliveroom.entity;

/**
 * Named in callback signatures only; the app reads nothing from it.
 */
public class ZegoUserState {
}
