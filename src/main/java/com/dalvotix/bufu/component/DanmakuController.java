package com.dalvotix.bufu.component;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Plays a screen's list of danmaku texts over a DanmakuView with a DanmakuControl. Texts the
 * screen adds to the list while playing are sent too; with loop set, the list starts over once
 * every text has been sent.
 */
public class DanmakuController {

    private static final long SYNC_INTERVAL_MS = 1000;

    private final DanmakuControl control;
    private final List<String> messages;
    private final boolean loop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** How many texts of the list have been handed to the control since the last start. */
    private int queued;
    private boolean playing;

    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            sync();
            if (playing) {
                handler.postDelayed(this, SYNC_INTERVAL_MS);
            }
        }
    };

    public DanmakuController(DanmakuView view, List<String> messages, boolean loop) {
        this.control = new DanmakuControl(view);
        this.messages = messages;
        this.loop = loop;
    }

    public void start() {
        if (playing) {
            return;
        }
        playing = true;
        control.clearQueue();
        queued = 0;
        sync();
        control.start();
        handler.postDelayed(syncTask, SYNC_INTERVAL_MS);
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(syncTask);
        control.reset();
    }

    public void release() {
        playing = false;
        handler.removeCallbacks(syncTask);
        control.release();
    }

    private void sync() {
        int size = messages.size();
        if (size > queued) {
            control.enqueueAll(messages.subList(queued, size));
            queued = size;
        }
        // every queued text goes out one per DANMAKU_INTERVAL_MS of play time
        long sent = control.getPlayTime() / DanmakuControl.DANMAKU_INTERVAL_MS;
        if (loop && queued > 0 && sent >= queued) {
            control.reset();
            control.start();
        }
    }
}
