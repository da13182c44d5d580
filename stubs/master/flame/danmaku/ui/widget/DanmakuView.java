// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a small working replacement with only the members the app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Keeps the items it is given and draws each on its canvas from its time on, for its duration:
 * scrolling ones move from the right edge out at the left, bottom ones stand centred at the
 * bottom. Play time runs from start() and stands still while paused; hide() stops the drawing only.
 */
public class DanmakuView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
    /** The row each item got when it came on screen. Guarded, like items, by items. */
    private final Map<BaseDanmaku, Integer> rows = new HashMap<BaseDanmaku, Integer>();
    private final DanmakuTimer timer = new DanmakuTimer();

    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private volatile boolean prepared;
    private volatile boolean started;
    private volatile boolean paused;
    private boolean shown = true;
    /** Play time at the last start or resume, and the uptime at that moment. */
    private long baseTime;
    private long baseUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items and the settings; Callback.prepared follows on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        if (context != null) {
            config = context;
        }
        if (parser != null) {
            parser.setConfig(config);
            IDanmakus parsed = parser.getDanmakus();
            if (parsed != null) {
                synchronized (items) {
                    items.addAll(parsed.getItems());
                }
            }
        }
        prepared = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Starts the play time at 0. */
    public synchronized void start() {
        baseTime = 0;
        baseUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        postInvalidate();
    }

    public synchronized void pause() {
        if (!paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public synchronized void resume() {
        if (paused) {
            baseUptime = SystemClock.uptimeMillis();
            paused = false;
            postInvalidate();
        }
    }

    /** The play time in milliseconds: 0 before start, standing still while paused. */
    public synchronized long getCurrentTime() {
        if (!started) {
            return 0;
        }
        if (paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - baseUptime;
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    /** Drops every item the view keeps, shown or still to come. */
    public void clear() {
        synchronized (items) {
            items.clear();
            rows.clear();
        }
        postInvalidate();
    }

    /** Drops the items whose time has come. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        synchronized (items) {
            Iterator<BaseDanmaku> it = items.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (item.time <= now) {
                    it.remove();
                    rows.remove(item);
                }
            }
        }
        postInvalidate();
    }

    public void show() {
        shown = true;
        postInvalidate();
    }

    public void hide() {
        shown = false;
        postInvalidate();
    }

    /** Stops and forgets everything; prepare is needed again. */
    public void release() {
        synchronized (this) {
            started = false;
            paused = false;
            prepared = false;
        }
        clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        List<BaseDanmaku> visible = new ArrayList<BaseDanmaku>();
        boolean left;
        synchronized (items) {
            Iterator<BaseDanmaku> it = items.iterator();
            while (it.hasNext()) {
                BaseDanmaku item = it.next();
                if (now >= item.time + item.duration) {
                    it.remove();
                    rows.remove(item);
                } else if (now >= item.time) {
                    visible.add(item);
                }
            }
            left = !items.isEmpty();
            if (shown) {
                for (BaseDanmaku item : visible) {
                    drawItem(canvas, item, now);
                }
            }
        }
        if (!left) {
            if (callback != null) {
                callback.drawingFinished();
            }
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, long now) {
        String text = item.text == null ? "" : item.text.toString();
        float size = item.textSize * config.scaleTextSize;
        textPaint.setTextSize(size);
        textPaint.setColor(item.textColor);
        float textWidth = textPaint.measureText(text) + 2 * item.padding;
        float lineHeight = size + 2 * item.padding;
        Integer row = rows.get(item);
        if (row == null) {
            row = pickRow(item, now, lineHeight);
            rows.put(item, row);
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
        float x;
        float y;
        if (item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            x = (getWidth() - textWidth) / 2;
            y = getHeight() - (row + 1) * lineHeight;
        } else {
            float progress = (float) (now - item.time) / item.duration;
            x = getWidth() - (getWidth() + textWidth) * progress;
            y = row * lineHeight;
        }
        float baseline = y + item.padding - textPaint.ascent();
        if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN) {
            strokePaint.setTextSize(size);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(config.danmakuStyleValues.length > 0 ? config.danmakuStyleValues[0] : 3f);
            strokePaint.setColor(Color.BLACK);
            canvas.drawText(text, x + item.padding, baseline, strokePaint);
        }
        canvas.drawText(text, x + item.padding, baseline, textPaint);
    }

    /**
     * The first row, from the top for scrolling items and from the bottom for fixed ones, where no
     * earlier item of the type is still in the way; with overlapping allowed, or every row taken,
     * the rows are used in turn.
     */
    private int pickRow(BaseDanmaku item, long now, float lineHeight) {
        int fit = Math.max(1, (int) (getHeight() / Math.max(1f, lineHeight)));
        Integer max = config.maximumLines.get(item.getType());
        int count = max != null && max > 0 ? Math.min(max, fit) : fit;
        boolean[] taken = new boolean[count];
        int onScreen = 0;
        for (Map.Entry<BaseDanmaku, Integer> e : rows.entrySet()) {
            BaseDanmaku other = e.getKey();
            if (other.getType() != item.getType() || e.getValue() >= count) {
                continue;
            }
            onScreen++;
            // A scrolling item is out of the way once its tail has left the right edge, which
            // the width/duration estimate puts at a quarter of its time.
            boolean inTheWay = item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM
                    || now - other.time < other.duration / 4;
            if (inTheWay) {
                taken[e.getValue()] = true;
            }
        }
        if (Boolean.TRUE.equals(config.overlappingPrevented.get(item.getType()))) {
            for (int i = 0; i < count; i++) {
                if (!taken[i]) {
                    return i;
                }
            }
        }
        return onScreen % count;
    }
}
