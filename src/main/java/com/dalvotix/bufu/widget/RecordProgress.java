/*
 * Draws a segmented recording progress bar whose value is advanced by a frame ticker. start(),
 * addMark(), resume(), reset() and addMarks() move state between IDLE, RECORDING and PAUSED, and
 * the ticker callback adds one to progress per call only while RECORDING. setProgress() redraws
 * and passes the value through ProgressHandler to the listener. marks keeps each segment's start
 * value, 0 for the first, and onDraw scales all values by width / max. A separate Timer toggles
 * blinkOn for the thumb.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.utils.FrameTimer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录制时视频进度
 */
public class RecordProgress extends View {

    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_IDLE = 2;
    private final long blinkInterval = 350;
    int progress;
    int state;
    private Paint progressPaint;
    private Paint markPaint;
    private Paint thumbPaint;
    private ProgressHandler handler;
    private Timer timer;
    private TimerTask timerTask;
    private boolean blinkOn;
    private int thumbWidth;
    private int markerWidth;
    /**
     * max and min are in ticks, like progress. onDraw maps them to pixels as width * value / max,
     * so with the defaults on a 450 px wide view the min line sits at 150 px.
     */
    private int max = 225;//最大进度
    private int min = 75;//最小进度
    private int frameRate;
    private boolean selected = false;
    private FrameTimer ticker;
    private ArrayList<Integer> marks;

    public RecordProgress(Context context) {
        this(context, null);
    }

    public RecordProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blinkOn = false;
        state = STATE_IDLE;
        init();
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setColor(getContext().getResources().getColor(R.color.redNewTextColor));
        markPaint = new Paint();
        markPaint.setColor(0xFF820005);
        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbWidth = DensityUtils.dp2px(getContext(), 1);
        markerWidth = DensityUtils.dp2px(getContext(), 4);
        setBackgroundColor(0xFF92929A);
        marks = new ArrayList<>();

        timer = new Timer();
        // Runs on the Timer's own thread, so it redraws through postInvalidate. The thumb blinks
        // every 350 ms while not recording and stays lit while RECORDING.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                blinkOn = !blinkOn;
                postInvalidate();
            }
        };
        timer.schedule(timerTask, 0, blinkInterval);
        handler = new ProgressHandler();
    }

    /**
     * Restores earlier segments: it appends the given mark values and sets max to total and
     * progress to position. It then starts the ticker with the saved frameRate while PAUSED, so
     * progress holds until addMark(). A null or empty list changes nothing.
     */
    public void addMarks(int position, int total, int... marks) {
        if (null != marks && marks.length != 0) {
            state = STATE_PAUSED;
            for (int i = 0; i < marks.length; i++) {
                this.marks.add(marks[i]);
            }
            max = total;
            progress = position;
            invalidate();
            startTicker(frameRate);
        }
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public long getMin() {
        return min;
    }

    /**
     * May run on the ticker's thread. postInvalidate is allowed from any thread, and the listener
     * is reached through the handler's queue rather than directly.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        handler.sendProgress(progress);
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Order matters: the progress fill covers the min line, and the selected last segment is
     * repainted in markPaint over the fill. Segment lines come last so they stay visible, and a 0
     * mark gets no line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //画最小进度线
        long minPixel = getWidth() * min / max;
        canvas.drawRect(minPixel, 0, minPixel + thumbWidth, getHeight(), thumbPaint);
        //画进度条
        long progressPixel = toPixel(progress);
        canvas.drawRect(0, 0, progressPixel, getHeight(), progressPaint);
        //画闪烁的进度线
        if (blinkOn || state == STATE_RECORDING) {
            canvas.drawRect(progressPixel, 0, progressPixel + markerWidth, getHeight(), thumbPaint);
        }
        //画最后一段
        if (selected && !marks.isEmpty()) {
            canvas.drawRect(toPixel(marks.get(marks.size() - 1)), 0, progressPixel, getHeight(),
                    markPaint);
        }
        //画分段线
        for (Integer mark : marks) {
            if (mark != 0) {
                long markPixel = toPixel(mark);
                canvas.drawRect(markPixel, 0, markPixel + thumbWidth, getHeight(), thumbPaint);
            }
        }
    }

    public void deselect() {
        if (selected) {
            selected = false;
            invalidate();
        }
    }

    public void select() {
        if (!selected) {
            selected = true;
            invalidate();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public boolean hasNoMarks() {
        return marks.isEmpty();
    }

    /**
     * Rolls progress back to the start of the last segment and drops that mark. With marks [0, 40]
     * and progress 90, one call leaves progress 40 and marks [0]; a second call empties the list
     * and resets.
     */
    public void undoLastMark() {
        deselect();
        if (!marks.isEmpty()) {
            progress = marks.get(marks.size() - 1);
            marks.remove(marks.size() - 1);
            if (marks.isEmpty()) {
                reset();
            }
        }
    }


    /**
     * Only acts from IDLE. The 0 mark opens the first segment, and frameRate is kept so addMarks()
     * can restart the ticker later.
     */
    public void start(int frameRate) {
        if (state == STATE_IDLE) {
            marks.add(0);
            startTicker(frameRate);
            this.frameRate = frameRate;
            state = STATE_RECORDING;
        }
    }

    public void addMark() {
        if (state == STATE_PAUSED) {
            marks.add(progress);
            state = STATE_RECORDING;
        }
    }

    /**
     * Only a RECORDING view moves to PAUSED. The ticker keeps running, but its callback stops
     * adding to progress.
     */
    public void resume() {
        if (state == STATE_RECORDING) {
            state = STATE_PAUSED;
        }
    }

    public void reset() {
        if (state != STATE_IDLE) {
            marks.clear();
            progress = 0;
            stopTicker();
            state = STATE_IDLE;
        }
    }

    /**
     * Any running ticker is cancelled first so two never add at once. The period passed is 1000 /
     * frameRate by integer division, which is 33 for 30 fps.
     */
    private void startTicker(int frameRate) {
        stopTicker();
        // 只在录制状态下推进进度
        ticker = FrameTimer.schedule(1000 / frameRate, remainCount -> {
            if (state == STATE_RECORDING) {
                setProgress(++progress);
            }
        });
    }

    private void stopTicker() {
        if (ticker != null) {
            ticker.cancel();
        }
        ticker = null;
    }

    private long toPixel(long time) {
        return getWidth() * time / max;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        timerTask.cancel();
        stopTicker();
    }

    public void setOnProgressListener(ProgressHandler.ProgressListener listener) {
        handler.setListener(listener);
    }

    /**
     * Built through the implicit no-argument Handler constructor, so it delivers on the looper of
     * the thread that created the view. A progress message that arrives with no listener set is
     * dropped.
     */
    public static class ProgressHandler extends Handler {

        private ProgressListener listener;

        private static final int MSG_PROGRESS = 0;

        private ProgressHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS: {
                    if (listener != null) {
                        listener.onProgress(msg.arg1);
                    }
                    break;
                }
            }
        }

        public void sendProgress(int progress) {
            Message msg = Message.obtain();
            msg.what = MSG_PROGRESS;
            msg.arg1 = progress;
            sendMessage(msg);
        }

        public void setListener(ProgressListener listener) {
            this.listener = listener;
        }

        public interface ProgressListener {
            public void onProgress(int progress);
        }
    }

}
