/*
 * Holds six lists of recorder listeners, one per event kind, and hands each event to its list on
 * the main thread. A notify method may be called from any thread, because it only posts a
 * Runnable. The list is copied under this object's lock when that Runnable runs, so listeners
 * added in the meantime are included. Listeners stay until release(), which also discards every
 * event still queued.
 */
package com.dalvotix.bufu.shooting.record;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the H264Recorder's listeners and tells them on the main thread, since the recorder's
 * events come from its worker threads.
 */
public class RecordListenerManager {

    public interface OnRecordStartListener {
        void onRecordStart();
    }

    public interface OnFrameCountListener {
        void onFrameCount(int frameCount);
    }

    public interface OnErrorListener {
        void onError(String message);
    }

    public interface OnRecordStopListener {
        void onRecordStop();
    }

    public interface OnEncoderStopListener {
        void onEncoderStop();
    }

    public interface OnEncodeFinishListener {
        void onEncodeFinish();
    }

    /**
     * Each instance has its own Handler, so release() drops only this manager's queued events.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These are plain ArrayLists with no duplicate check, so a listener added twice is called
     * twice per event. Each list is touched only under this object's lock.
     */
    private final List<OnRecordStartListener> startListeners = new ArrayList<>();
    private final List<OnFrameCountListener> frameCountListeners = new ArrayList<>();
    private final List<OnErrorListener> errorListeners = new ArrayList<>();
    private final List<OnRecordStopListener> stopListeners = new ArrayList<>();
    private final List<OnEncoderStopListener> encoderStopListeners = new ArrayList<>();
    private final List<OnEncodeFinishListener> encodeFinishListeners = new ArrayList<>();

    public synchronized void addListener(OnRecordStartListener listener) {
        startListeners.add(listener);
    }

    public synchronized void addListener(OnFrameCountListener listener) {
        frameCountListeners.add(listener);
    }

    public synchronized void addListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public synchronized void addListener(OnRecordStopListener listener) {
        stopListeners.add(listener);
    }

    public synchronized void addListener(OnEncoderStopListener listener) {
        encoderStopListeners.add(listener);
    }

    public synchronized void addListener(OnEncodeFinishListener listener) {
        encodeFinishListeners.add(listener);
    }

    /**
     * Events posted from one thread reach listeners in the order they were posted, because all of
     * them go through the same main-thread Handler.
     */
    public void notifyRecordStarted() {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRecordStartListener listener : copy(startListeners)) {
                    listener.onRecordStart();
                }
            }
        });
    }

    /**
     * frameCount is captured when posting, so each queued event carries the count at the time of
     * its call, even when later calls follow before delivery.
     */
    public void notifyFrameCount(final int frameCount) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFrameCountListener listener : copy(frameCountListeners)) {
                    listener.onFrameCount(frameCount);
                }
            }
        });
    }

    public void notifyError(final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnErrorListener listener : copy(errorListeners)) {
                    listener.onError(message);
                }
            }
        });
    }

    public void notifyRecordStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRecordStopListener listener : copy(stopListeners)) {
                    listener.onRecordStop();
                }
            }
        });
    }

    public void notifyEncoderStopped() {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnEncoderStopListener listener : copy(encoderStopListeners)) {
                    listener.onEncoderStop();
                }
            }
        });
    }

    public void notifyEncodeFinished() {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnEncodeFinishListener listener : copy(encodeFinishListeners)) {
                    listener.onEncodeFinish();
                }
            }
        });
    }

    /**
     * Drops every listener and every event not yet delivered.
     */
    public synchronized void release() {
        // Removes everything pending on this Handler, so a stop or error event queued just before
        // release is never delivered. notify calls made after release still post, but they find
        // empty lists.
        handler.removeCallbacksAndMessages(null);
        startListeners.clear();
        frameCountListeners.clear();
        errorListeners.clear();
        stopListeners.clear();
        encoderStopListeners.clear();
        encodeFinishListeners.clear();
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Uses the same lock as addListener and release, and callers loop over the copy. A listener
     * can therefore register another from any thread, or from inside its own callback, without a
     * ConcurrentModificationException.
     */
    private synchronized <T> List<T> copy(List<T> listeners) {
        return new ArrayList<>(listeners);
    }
}
