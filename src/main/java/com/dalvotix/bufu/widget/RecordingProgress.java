/*
 * Horizontal recording progress bar that measures elapsed time, excluding pauses, against
 * totalTime and redraws itself on every frame. Positions use a 300-unit logical width scaled to
 * screen pixels by pixelScale, with a fixed white marker at the minimum-time point and white marks
 * where recording paused. setCurrentState drives the timing fields, onDraw turns them into bar
 * width and fires the listener callbacks, and reset returns everything to the unstarted state. The
 * context must be an Activity because initPaints casts it to read the display width.
 */
package com.dalvotix.bufu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class RecordingProgress extends View {

    private Paint progressPaint;
    private Paint cursorPaint;
    private Paint endPaint;
    private Paint markPaint;

    private ArrayList<Integer> markList = new ArrayList<Integer>(); // 保存暂停时的标记位置

    private double pixelScale = 0;
    private double totalTime = 15 * 1000;

    private double minTime = 5 * 1000;


    private double progressWidth = 0;
    private double maxWidth = 300;//进度条最大宽度
    private long startTime = 0;
    private long pauseTime = 0;
    private long pausedDuration = 0;

    private int markWidth = 2;
    private int dividerWidth = 2;
    /**
     * Default 100 equals 300 * 5000 / 15000 for the default times; setTotalTime recomputes it.
     */
    private int minTimeMarkX = 100;

    public void setTotalTime(int i) {
        // Takes seconds; e.g. 10 gives totalTime 10000 and minTimeMarkX 300 * 5000 / 10000 = 150
        // units.
        totalTime = i * 1000;
        minTimeMarkX = (int) (maxWidth * minTime / totalTime);
    }

    private void initPaints(Context context) {
        progressPaint = new Paint();
        cursorPaint = new Paint();
        endPaint = new Paint();
        markPaint = new Paint();

        // 初始化进度控件
        setBackgroundColor(Color.parseColor("#79000000"));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#53d769"));

        // 初始化游标控件
        cursorPaint.setStyle(Paint.Style.FILL);
        cursorPaint.setColor(Color.parseColor("#ffffff"));

        // Init the end paint
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setColor(Color.parseColor("#ffffff"));

        // Init the mark paint
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(Color.parseColor("#ffffff"));

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Pixels per logical unit, e.g. a 1080px-wide screen gives 3.6.
        pixelScale = metric.widthPixels / maxWidth;
    }

    public RecordingProgress(Context context) {
        super(context);
        initPaints(context);
    }

    public RecordingProgress(Context context, AttributeSet attr) {
        super(context, attr);
        initPaints(context);
    }

    public RecordingProgress(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initPaints(context);
    }

    boolean minReached = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2px minimum-time marker is drawn whether or not recording has started.
        canvas.drawRect((float) (pixelScale * minTimeMarkX), 0, 2.0F + (float) pixelScale * minTimeMarkX, getHeight(), endPaint);
        if (recording) {
            // Active time as a fraction of totalTime, scaled to pixels: 7.5s of 15s on a 1080px
            // screen gives 0.5 * 300 * 3.6 = 540px.
            progressWidth = (double) ((System.currentTimeMillis() - startTime - pausedDuration)) / totalTime * maxWidth * pixelScale;
            canvas.drawRect(0, 0, (int) progressWidth, getHeight(), progressPaint);
        } else if (pauseTime != 0) {
            canvas.drawRect(0, 0, (float) progressWidth, getHeight(), progressPaint);
        }
        // 实现游标闪烁效果
        if (System.currentTimeMillis() - lastBlinkTime > blinkInterval) {
            lastBlinkTime = System.currentTimeMillis();
            cursorVisible = !cursorVisible;
        }
        if (cursorVisible || recording) {
            // 绘制游标
            canvas.drawRect((float) progressWidth, 0, (float) (progressWidth + cursorWidth), getHeight(),
                    cursorPaint);
        }

        for (int i = 0; i < markList.size(); i++) {
            canvas.drawRect(markList.get(i), 0, markList.get(i) + markWidth, getHeight(), markPaint);
        }
        if (recording) {
            // minReached makes onMinTimeReached fire once until reset; onRecordeFinished has no
            // such guard and fires on each frame while recording stays on past totalTime.
            if ((System.currentTimeMillis() - startTime - pausedDuration) > minTime && recordeOverListener != null && !minReached) {
                recordeOverListener.onMinTimeReached();
                minReached = true;
                Log.d("time", "enough");
            }
            if ((System.currentTimeMillis() - startTime - pausedDuration) > totalTime && recordeOverListener != null) {
                recordeOverListener.onRecordeFinished();
                Log.d("time", "end");
            }
        }
        // Requests the next frame unconditionally, so the view redraws continuously even when
        // idle.
        invalidate();
    }

    /**
     * While paused the time is frozen at pauseTime; after reset all stamps are 0 and recording is
     * false, so this returns 0.
     */
    public int getCurrentRecordeTime() {
        if (recording) {
            return (int) (System.currentTimeMillis() - startTime - pausedDuration);
        } else {
            return (int) (pauseTime - startTime - pausedDuration);
        }
    }

    /**
     * Clears timing, marks and minReached so the next START sets a fresh startTime.
     */
    public void reset() {
        startTime = 0;
        pauseTime = 0;
        pausedDuration = 0;
        markList.clear();
        progressWidth = 0;
        recording = false;
        minReached = false;
    }

    public enum RecordingState {
        START(1), PAUSE(2);
        /**
         * Unknown values map to PAUSE.
         */
        static RecordingState fromValue(int value) {
            for (RecordingState status : RecordingState.values()) {
                if (value == status.getValue()) {
                    return status;
                }
            }
            return PAUSE;
        }

        private int value;

        RecordingState(int value) {
            this.value = value;
        }

        int getValue() {
            return this.value;
        }
    }

    private volatile RecordingState state = RecordingState.PAUSE;

    private boolean recording = false;

    /**
     * 设置当前状态 start pause
     */
    public void setCurrentState(RecordingState state) {
        this.state = state;
        if (state == RecordingState.PAUSE) {
            recording = false;
            if (startTime != 0) {
                // Only once recording has started, a mark is stored in the view's measured pixels;
                // long elapsed divided by the double totalTime keeps the fraction.
                markList.add((int) ((System.currentTimeMillis() - startTime - pausedDuration) / totalTime * getMeasuredWidth()));
                pauseTime = System.currentTimeMillis();
            }
        } else if (state == RecordingState.START) {
            Log.d("time", "begining");
            recording = true;
            // Only the first START after construction or reset sets startTime.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                pauseTime = 0;
            }
            // Adds the gap since the last pause: start at 0, pause at 4000, resume at 6000 leaves
            // pausedDuration 2000, so at 8000 the elapsed time is 6000.
            if (pauseTime != 0)
                pausedDuration += (int) (System.currentTimeMillis() - pauseTime);
        }
    }

    public interface RecordeOverListener {
        void onRecordeFinished();
        void onMinTimeReached();
    }

    private RecordeOverListener recordeOverListener;

    /**
     * pos is stored unchanged and drawn as a pixel x coordinate.
     */
    public void addMark(int pos) {
        markList.add(pos);
    }

    private int cursorWidth = 6;
    private long lastBlinkTime = 0;
    private boolean cursorVisible = false;
    private long blinkInterval = 200;

    String TAG = "record";

    public void setRecordeOver(RecordeOverListener listener) {
        this.recordeOverListener = listener;

    }
}
