/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

/**
 * Which picture of a member is asked for.
 */
public class AVView {

    public int videoSrcType;
    public int viewSizeType;
}
