/*
 * A Handler that carries four kinds of events (a progress percent, ready, done and a path string)
 * from any sending thread to listeners on the looper this handler was created on. The send methods
 * enqueue messages, and handleMessage passes each one to its listener if that listener is set.
 * After release, messages delivered later produce no callbacks.
 */
package com.dalvotix.bufu.shooting.audio;

import android.os.Handler;
import android.os.Message;

public class PlayactMessageHandler extends Handler {

    private static final int MSG_PROGRESS = 0;
    private static final int MSG_READY = 1;
    private static final int MSG_DONE = 2;
    private static final int MSG_PATH = 3;


    private ProgressListener progressListener;
    private ReadyListener readyListener;
    private DoneListener doneListener;
    private PathListener pathListener;

    private boolean released;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so listeners run
     * on the thread that builds this object, and that thread must have a Looper.
     */
    public PlayactMessageHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {

        // release only sets this flag. Messages already queued still arrive here and are dropped.
        if (released) {
            return;
        }

        switch (msg.what) {
            case MSG_PROGRESS:
                if (progressListener != null) {
                    progressListener.onProgress(msg.arg1);
                }
                break;
            case MSG_READY:
                if (readyListener != null) {
                    readyListener.onReady();
                }
                break;
            case MSG_DONE:
                if (doneListener != null) {
                    doneListener.onDone();
                }
                break;
            case MSG_PATH:
                if (pathListener != null) {
                    pathListener.onPath((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The percent travels in arg1 of a pooled Message.
     */
    public void sendProgress(int progress) {
        Message msg = obtainMessage(MSG_PROGRESS);
        msg.arg1 = progress;
        sendMessage(msg);
    }

    public void sendReady() {
        sendEmptyMessage(MSG_READY);
    }

    public void sendDone() {
        sendEmptyMessage(MSG_DONE);
    }

    /**
     * The path travels in obj and is cast back to String on delivery.
     */
    public void sendPath(String path) {
        sendMessage(obtainMessage(MSG_PATH, path));
    }

    public void release() {
        released = true;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public void setPathListener(PathListener pathListener) {
        this.pathListener = pathListener;
    }

    public static interface PathListener {
        void onPath(String path);
    }

    public static interface DoneListener {
        void onDone();
    }

    public static interface ProgressListener {
        void onProgress(int percent);
    }

    public static interface ReadyListener {
        void onReady();
    }
}
