/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The AV engine of one user. start() opens the context's room and answers success afterwards on
 * the main thread, as the callers set their state after calling it.
 */
public class AVContext {

    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();
    private AVRoomMulti room;

    private AVContext() {
    }

    public static AVContext createInstance(Context context, boolean useTestEnv) {
        return new AVContext();
    }

    public static String getVersion() {
        return "stand-in";
    }

    public void start(StartParam param, final AVCallback callback) {
        room = new AVRoomMulti(param == null ? null : param.identifier);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(0, "");
                }
            });
        }
    }

    public int stop() {
        room = null;
        return 0;
    }

    public void destroy() {
        room = null;
    }

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }

    public AVRoomMulti getRoom() {
        return room;
    }

    public static class StartParam {

        public int sdkAppId;
        public String accountType;
        public String appIdAt3rd;
        public String identifier;
    }
}
