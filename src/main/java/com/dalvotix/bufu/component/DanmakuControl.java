/*
 * Feeds queued text lines onto a DanmakuView as scrolling comments, one per 200 ms tick, and
 * reports each sent line back to a listener. Callers add lines with enqueue or enqueueAll, then
 * drive a small state machine: start moves IDLE to PLAYING, pause and resume switch between
 * PLAYING and PAUSED, and reset returns to IDLE. A Timer thread picks the line at danmakuIndex
 * under the queue's lock, adds it to the view and posts it to a Handler, so the listener runs on
 * the thread that built this object. release ends everything once.
 */
package com.dalvotix.bufu.component;

import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.dalvotix.bufu.tools.DensityUtils;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/*
    发送弹幕控制
 */

public class DanmakuControl{
    public final static int STATE_PLAYING = 0;
    public final static int STATE_IDLE = 1;
    public final static int STATE_PAUSED = 2;

    /**
     * Also the amount playTimeMillis grows per sent line, so play time is sent lines times 200 ms,
     * not wall-clock time.
     */
    public final static int DANMAKU_INTERVAL_MS = 200; // 0.2 second
    private static final String TAG = "DanmakuControl";

    private final static int MESSAGE_SEND_DANMAKU = 0;

    private final int MAX_DANMAKU_COUNT = 50;
    private final int MAX_DANMAKU_LINES = 6;

    private DanmakuContext danmakuContext;
    private BaseDanmakuParser parser;
    private DanmakuView danmakuView;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Locked on itself because the Timer thread reads it while callers add to it. Sending never
     * removes lines; danmakuIndex marks how far sending has got.
     */
    private ArrayList<String> pendingDanmakus;
    private OnDanmakuSendListener sendListener;

    /**
     * Index of the next line to send; start and reset put it back to 0, so the queue replays from
     * its head.
     */
    private int danmakuIndex = 0;
    private int sentCount = 0;
    private long playTimeMillis = 0;

    private int state = STATE_IDLE;
    private boolean needsPrepare = true;
    private boolean released = false;
    /**
     * hidden records hide and show calls, while showEnabled is an overriding switch; the view is
     * visible only when showEnabled is true and hidden is false.
     */
    private boolean showEnabled = true;
    private boolean hidden = false;

    private float textSize = DensityUtils.dpToPx(14);

    public DanmakuControl(DanmakuView view) {
        danmakuView = view;
        pendingDanmakus = new ArrayList<>();
        initDanmaku();
    }

    public void enqueue(String danmaku) {
        synchronized (pendingDanmakus) {
            pendingDanmakus.add(danmaku);
        }
    }

    public void enqueueAll(List<String> danmakus) {
        synchronized (pendingDanmakus) {
            pendingDanmakus.addAll(danmakus);
        }
    }

    public void clearQueue() {
        synchronized (pendingDanmakus) {
            pendingDanmakus.clear();
        }
    }

    /**
     * The view is resumed only if already prepared, but the state still becomes PLAYING either
     * way.
     */
    public void resume() {
        if (state == STATE_PAUSED) {
            if (danmakuView.isPrepared() && danmakuView.isPaused()) {
                danmakuView.resume();
            }
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            if (danmakuView.isPrepared()) {
                danmakuView.pause();
            }
            state = STATE_PAUSED;
        }
    }

    /**
     * Only from IDLE. The first start hands parser and context to prepare, and drawing begins in
     * the prepared callback set in initDanmaku; later starts follow a reset, which paused the
     * view, so they resume it instead.
     */
    public void start() {
        if (state == STATE_IDLE) {
            danmakuIndex = 0;
            if (needsPrepare) {
                danmakuView.prepare(parser, danmakuContext);
                needsPrepare = false;
            } else if (danmakuView.isPrepared() && danmakuView.isPaused()) {
                danmakuView.resume();
            }
            state = STATE_PLAYING;
        }
    }

    /**
     * Queued lines are kept, so the next start sends them again from the first one.
     */
    public void reset() {
        if (state != STATE_IDLE) {
            danmakuIndex = 0;
            sentCount = 0;
            playTimeMillis = 0;

            if (danmakuView.isPrepared()) {
                danmakuView.pause();
            }
            danmakuView.clear();
            danmakuView.clearDanmakusOnScreen();
            state = STATE_IDLE;
        }
    }

    public void show() {
        // Acts when the hidden flag changes; the view is shown only when showing is enabled.
        if (hidden) {
            hidden = false;
            if (showEnabled)
                danmakuView.show();
        }
    }

    public void hide() {
        // Acts when not yet hidden, and also re-hides whenever showing is disabled.
        if (!hidden || !showEnabled) {
            hidden = true;
            danmakuView.hide();
        }
    }

    public void setShowEnabled(boolean value) {
        showEnabled = value;
        if (showEnabled && !hidden)
            danmakuView.show();
        else
            danmakuView.hide();
    }

    /**
     * Runs only once; the released flag also makes the timer task and the handler drop anything
     * still in flight.
     */
    public void release() {
        if (!released) {
            released = true;
            this.reset();
            timer.cancel();
            danmakuView.release();
        }
    }

    public long getPlayTime() {
        return playTimeMillis;
    }

    public int getState() {
        return state;
    }

    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 7);
        maxLinesPair.put(BaseDanmaku.TYPE_FIX_BOTTOM, 3);

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.5f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        // With a null stream the parser yields an empty Danmakus, so the view begins empty and
        // every comment arrives through addDanmaku.
        parser = createParser(null);

        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                danmakuView.start();
            }
        });

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                String danmaku = null;
                synchronized (pendingDanmakus) {
                    // The line is chosen under the lock but used outside it, so adding to the view
                    // and posting the message do not block enqueue callers.
                    if (state == STATE_PLAYING && !pendingDanmakus.isEmpty() && hasPendingDanmakus() && !released) {
                        danmaku = pendingDanmakus.get(danmakuIndex);
                    }
                }
                if (danmaku != null) {
                    addScrollDanmaku(danmaku);
                    danmakuIndex++;
                    playTimeMillis += DANMAKU_INTERVAL_MS;

                    Message message = Message.obtain();
                    message.what = MESSAGE_SEND_DANMAKU;
                    message.obj = danmaku;
                    handler.sendMessage(message);
                }
            }
        };
        timer.schedule(timerTask, 0, DANMAKU_INTERVAL_MS);
    }

    private boolean hasPendingDanmakus() {
        return danmakuIndex < pendingDanmakus.size();
    }

    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return createDanmakus();
                }

                protected Danmakus createDanmakus() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }

        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    private void addScrollDanmaku(String text) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 3;
        danmaku.priority = 0;
        // Timed 1200 ms past the view's current time.
        danmaku.time = danmakuView.getCurrentTime() + 1200;
        danmaku.textSize = textSize;
        danmaku.textColor = randomColor();
        danmakuView.addDanmaku(danmaku);
    }

    private void addTopDanmaku(String text) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_FIX_BOTTOM);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 3;
        danmaku.priority = 0;
        danmaku.time = danmakuView.getCurrentTime() + 1200;
        danmaku.textSize = textSize;
        danmaku.textColor = randomColor();
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Negates a random integer in [0, 0x01000000); in two's complement any nonzero result has all
     * top 8 bits set, so as an ARGB color it is fully opaque, while a draw truncating to 0 yields
     * 0.
     */
    private int randomColor() {
        double r = Math.random();
        return ((int)(r * 0x01000000) * -1);
    }

    /**
     * The field initializer runs before the constructor body, so this exists before initDanmaku
     * schedules the timer; with no Looper argument it binds to the constructing thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sendListener == null || released)
                return;
            switch (msg.what) {
                case MESSAGE_SEND_DANMAKU:
                    sendListener.onSend((String)msg.obj);
                    break;
            }
        }
    };

    public interface OnDanmakuSendListener {
        void onSend(String danmaku);
    }

    public void setSendListener(OnDanmakuSendListener value) {
        sendListener = value;
    }
}
