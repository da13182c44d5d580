/*
 * Plays a sequence of image frames on a TextureView, at a fixed time per frame, from files or from
 * the app's assets. LoadThread decodes frames into an eight-slot ring buffer, and DrawThread takes
 * them out at each frame's time slot, scales them onto the surface and passes the used bitmaps to
 * a pool that later decodes reuse. When both threads have exited, startPlaybackIfReady posts to
 * the main-thread handler. The handler either restarts both threads to loop (fastStart) or clears
 * and resets everything, reports onPrepared and starts any play request queued while stopping.
 * Surface callbacks gate the threads through surfaceReleased, and slow frames are sampled and
 * reported through the timeout listener.
 */
package com.dalvotix.bufu.onlive.component.playPng;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.BitmapReuseChecker;
import com.dalvotix.bufu.tools.ImageUtils;
import com.dalvotix.bufu.utils.log.Logger;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayPngSurfaceView extends TextureView implements TextureView.SurfaceTextureListener {
    protected static final String TAG = "PlayPngSurfaceView";

    /**
     * Handler message codes; MSG_RESET also serves as the idle value of state, while
     * STATE_PREPARING marks a stop in progress and STATE_READY means both threads were started.
     */
    private static final int MSG_RESET = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_READY = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_DRAW = 4;
    private static final int MSG_TIMEOUT = 5;
    private static final int MSG_SURFACE_DRAW = 6;

    /**
     * Slots in the ring buffer shared by the two threads; LoadThread polls while bufferedCount has
     * reached this value.
     */
    private static final int FRAME_BUFFER_SIZE = 8;
    /**
     * When no pooled bitmap fits a decode, the pool is trimmed from its oldest end down to this
     * many entries; with 20 pooled, the 6 oldest are recycled.
     */
    private static final int RECYCLE_LIMIT = 14;

    /**
     * After a timeout report, sampling pauses for this long; lastTimeoutTime starts at 0, so
     * sampling is active from the start.
     */
    private static final long SAMPLE_INTERVAL_MS = 60000;
    /**
     * Samples older than this, relative to the newest frame time, are dropped from the rolling
     * window.
     */
    private static final long SAMPLE_WINDOW_MS = 12000;
    /**
     * Only gaps between drawn frames longer than this are sampled, and only the excess is stored:
     * a 160 ms gap records 60.
     */
    private static final long MIN_FRAME_COST_MS = 100;
    /**
     * A report needs a window sum of at least this many ms together with at least MIN_SAMPLE_COUNT
     * samples, or MAX_TOTAL_COST_MS on its own.
     */
    private static final long MIN_TOTAL_COST_MS = 2000;
    private static final int MIN_SAMPLE_COUNT = 40;
    private static final long MAX_TOTAL_COST_MS = 5000;
    /**
     * Reports stop after this many until resetTimeoutCount is called.
     */
    private static final int MAX_TIMEOUT_COUNT = 2;

    /**
     * Selects in decodeFrame between a buffered FileInputStream on the path and AssetManager.open
     * on it.
     */
    private static final int SOURCE_FILE = 0;
    private static final int SOURCE_ASSET = 1;

    /**
     * SCALE_MODE_MIN fits the whole frame inside the view, and SCALE_MODE_MAX (the final else in
     * DrawThread) fills the view and lets the other axis overflow.
     */
    private static final int SCALE_MODE_WIDTH = 0;
    private static final int SCALE_MODE_HEIGHT = 1;
    private static final int SCALE_MODE_MIN = 2;
    private static final int SCALE_MODE_MAX = 3;

    private int sourceType = SOURCE_FILE;

    private int scaleType = SCALE_MODE_WIDTH;

    private int state = MSG_RESET;

    /**
     * Read by both worker threads as a loop exit condition; it starts true, so threads started
     * before the surface exists stop at once.
     */
    private volatile boolean surfaceReleased = true;

    /**
     * Set only by finish; from then on the handler drops every message and clearSurface does
     * nothing.
     */
    private boolean closed = false;

    /**
     * Each flag is true whenever its thread is not running; startThreads clears both before
     * starting, and onSurfaceTextureDestroyed spins until both are true again.
     */
    private volatile boolean loadDone = true;
    private volatile boolean drawDone = true;

    /**
     * frameBitmaps is the ring written at writeIndex by LoadThread and read at readIndex by
     * DrawThread; recycledBitmaps holds drawn frames for reuse as inBitmap and is guarded by
     * locking on itself.
     */
    private Bitmap[] frameBitmaps;
    private ArrayList<Bitmap> recycledBitmaps;

    /**
     * Count of filled ring slots, changed only while holding the view's monitor: incremented after
     * a decode and decremented after a draw.
     */
    private volatile int bufferedCount;

    private int writeIndex;
    private int readIndex;

    /**
     * Index of the next frame to decode; prepareLayers also compares layer in-frames against it.
     */
    private int loadedFrames;

    /**
     * Number of frames drawn so far, which is the index of the frame being drawn when drawLayers
     * compares it with layer and effect frame ranges.
     */
    private int currentFrame;

    private LoadThread loadThread;
    private DrawThread drawThread;

    private String[] framePaths;

    private int frameCount;

    /**
     * Per-frame time in ms from integer division of the total: 1000 ms over 24 frames gives 41.
     */
    private long frameDuration;

    /**
     * A play request that arrived while stopping; the MSG_RESET handler replays it once the reset
     * is done.
     */
    private String[] pendingPaths;

    private long pendingDuration;

    /**
     * Replaces View's own enabled state; play ignores requests while it is false.
     */
    private boolean enabledFlag = true;

    private Paint framePaint;
    private Paint alphaPaint;

    /**
     * Rolling window of slow-frame samples, with sampleCostSum as the running total of their
     * excess costs.
     */
    private ArrayList<FpsSample> fpsSamples;
    private long sampleCostSum;
    private long lastTimeoutTime;
    private long timeoutCount;

    /**
     * Layer values, their indexes kept sorted by in-frame, and the sorted value positions whose
     * bitmaps prepareLayers has made ready for drawing.
     */
    private List<SetValue> frontLayers;
    private List<SetValue> backLayers;
    private List<SortBean> frontLayerIndices;
    private List<SortBean> backLayerIndices;
    private List<Integer> frontPendingFrames;
    private List<Integer> backPendingFrames;

    private PlayerListener playerListener;
    private ChangeListener changeListener;
    private FrameTimeoutListener timeoutListener;
    private boolean fastStart;

    /**
     * Created without a Looper argument, so it runs on the thread that built the view; the worker
     * threads post to it to get errors, resets and listener calls onto that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!closed) {
                switch (msg.what) {
                    // Reached after both threads have ended following a pause or a surface loss,
                    // or at natural end without fastStart; state must be idle before play is
                    // called, or play would queue the request again.
                    case MSG_RESET:
                        state = MSG_RESET;
                        reset();
                        if (playerListener != null) {
                            playerListener.onPrepared();
                        }
                        if (pendingPaths != null) {
                            play(pendingPaths, pendingDuration);
                            pendingPaths = null;
                            pendingDuration = 0;
                        }
                        break;
                    // A thread failed to read or draw; pause stops the other thread, and the
                    // listener gets the thread's message with a request to check appended.
                    case MSG_ERROR:
                        pause();
                        if (playerListener != null) {
                            playerListener.onError(msg.obj + "，请检查！");
                        }
                        break;
                    // Posted just before MSG_RESET so the last drawn frame is wiped from the
                    // surface.
                    case MSG_DRAW:
                        clearSurface();
                        break;
                    // Only notifyTimeout posts this, and trackFrameCost reaches it only while a
                    // listener is set.
                    case MSG_TIMEOUT:
                        timeoutListener.onTimeout();
                        break;
                    // fastStart looping: frees the buffer and restarts both threads from frame 0
                    // while keeping the layers and leaving state at STATE_READY.
                    case MSG_SURFACE_DRAW:
                        recycleFrames();
                        startThreads();
                        break;
                }
            }
        }
    };

    /**
     * Told when the surface becomes available and when it is destroyed, before playback is
     * stopped.
     */
    public static interface ChangeListener {
        public void onSurfaceReady();

        public void onSurfaceGone();
    }

    /**
     * onPrepared fires after every reset made through the handler; onError carries a thread's
     * failure message.
     */
    public static interface PlayerListener {
        public void onPrepared();

        public void onError(String msg);
    }

    public static interface FrameTimeoutListener {
        public void onTimeout();
    }

    public PlayPngSurfaceView(Context context) {
        this(context, null);
    }

    public PlayPngSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPngSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    /**
     * Styleable indexes 0, 1 and 2 are read as fastStart, source type and scale type, with false
     * and 0 as defaults.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlayPngSurfaceView);
            fastStart = a.getBoolean(0, false);
            sourceType = a.getInt(1, 0);
            scaleType = a.getInt(2, 0);
            a.recycle();
        }
    }

    /**
     * A non-opaque TextureView lets transparent frame pixels show what lies behind the view.
     */
    private void initView() {
        setOpaque(false);
        setSurfaceTextureListener(this);
        frameBitmaps = new Bitmap[FRAME_BUFFER_SIZE];
        recycledBitmaps = new ArrayList<>();
        framePaint = new Paint();
        alphaPaint = new Paint();
        frontLayers = new ArrayList<>();
        backLayers = new ArrayList<>();
        frontLayerIndices = new ArrayList<>();
        backLayerIndices = new ArrayList<>();
        frontPendingFrames = new ArrayList<>();
        backPendingFrames = new ArrayList<>();
    }

    @Override
    public void setEnabled(boolean enabled) {
        enabledFlag = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabledFlag;
    }

    /**
     * Ignored unless idle, since the running DrawThread computes its scale once from its first
     * valid frame.
     */
    public void setScaleType(int type) {
        if (state == MSG_RESET) {
            scaleType = type;
        }
    }

    /**
     * Layers that are null or have no deputy effects are rejected; the index entry is inserted
     * before the add, so the stored size matches the layer's slot in frontLayers.
     */
    public void addFrontLayer(SetValue value) {
        if (firstEffectOf(value) == null) {
            return;
        }
        insertLayerIndex(frontLayerIndices, value.getInFrame());
        frontLayers.add(value);
    }

    /**
     * Recycles the bitmaps that prepareLayers created, then empties the value, index and pending
     * lists together so positions stay consistent.
     */
    public void clearFrontLayers() {
        for (SetValue setValue : frontLayers) {
            if (setValue instanceof BitmapSetValue) {
                ((BitmapSetValue) setValue).recycle();
            }
        }
        frontLayers.clear();
        frontLayerIndices.clear();
        frontPendingFrames.clear();
    }

    public void addBackLayer(SetValue value) {
        if (firstEffectOf(value) == null) {
            return;
        }
        insertLayerIndex(backLayerIndices, value.getInFrame());
        backLayers.add(value);
    }

    public void clearBackLayers() {
        for (SetValue setValue : backLayers) {
            if (setValue instanceof BitmapSetValue) {
                ((BitmapSetValue) setValue).recycle();
            }
        }
        backLayers.clear();
        backLayerIndices.clear();
        backPendingFrames.clear();
    }

    /**
     * Returns the first deputy effect, or null for a null value or an empty or missing effect
     * list.
     */
    private DeputyValue firstEffectOf(SetValue value) {
        DeputyValue effect = null;
        if (value != null) {
            List<DeputyValue> deputyValues = value.getDeputyValues();
            if (deputyValues != null && !deputyValues.isEmpty()) {
                effect = deputyValues.get(0);
            }
        }
        return effect;
    }

    /**
     * Binary search for the insertion point by frame: inserting 6 into frames [2,5,9] ends with
     * start 2 and inserts there, giving [2,5,6,9]. An equal frame breaks at the match and inserts
     * before it, and an empty list inserts at 0.
     */
    public void insertLayerIndex(List<SortBean> indexes, int frame) {
        int count = indexes.size();
        int startIndex = 0;
        int endIndex = count - 1;
        int middleIndex = 0;
        while (startIndex <= endIndex) {
            middleIndex = (startIndex + endIndex) / 2;
            int middleFrame = indexes.get(middleIndex).getFrame();
            if (middleFrame < frame) {
                startIndex = middleIndex + 1;
            } else if (middleFrame > frame) {
                endIndex = middleIndex - 1;
            } else {
                break;
            }
            middleIndex = startIndex;
        }
        indexes.add(middleIndex, new SortBean(count, frame));
    }

    /**
     * Joins each name to the folder with a slash and plays the resulting paths.
     */
    public void playInFolder(String folder, String[] frames, long duration) {
        int count = frames.length;
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = folder + "/" + frames[i];
        }
        play(paths, duration);
    }

    /**
     * Ignored while already playing; while stopping, only the newest request is kept. An empty
     * array makes the per-frame division throw ArithmeticException.
     */
    public void play(String[] framePaths, long duration) {
        if (enabledFlag) {
            if (state == STATE_READY) {
                return;
            }
            if (state == STATE_PREPARING) {
                pendingPaths = framePaths;
                pendingDuration = duration;
                return;
            }
            this.framePaths = framePaths;
            frameCount = framePaths.length;
            frameDuration = duration / frameCount;
            startThreads();
            state = STATE_READY;
        }
    }

    /**
     * Both done flags are cleared before the threads start, so neither startPlaybackIfReady nor
     * the destroy wait sees a stale true.
     */
    private void startThreads() {
        loadDone = false;
        loadThread = new LoadThread();
        loadThread.start();
        drawDone = false;
        drawThread = new DrawThread();
        drawThread.start();
    }

    /**
     * Only asks both threads to stop; whichever exits last triggers startPlaybackIfReady, which
     * sees STATE_PREPARING and so posts the reset path even with fastStart.
     */
    public void pause() {
        if (state == MSG_RESET || state == STATE_PREPARING) {
            return;
        }
        loadThread.requestStop();
        drawThread.requestStop();
        state = STATE_PREPARING;
    }

    /**
     * Clears the thread references and ring indexes and recycles every buffered and pooled bitmap.
     */
    private void recycleFrames() {
        loadThread = null;
        drawThread = null;
        writeIndex = 0;
        readIndex = 0;
        loadedFrames = 0;
        currentFrame = 0;
        //必须在加载或播放线程结束之后调用
        bufferedCount = 0;
        for (int i = 0; i < FRAME_BUFFER_SIZE; i++) {
            ImageUtils.recycleBitmap(frameBitmaps[i]);
            frameBitmaps[i] = null;
        }
        int count = recycledBitmaps.size();
        for (int i = 0; i < count; i++) {
            ImageUtils.recycleBitmap(recycledBitmaps.get(i));
        }
        recycledBitmaps.clear();
    }

    /**
     * Full reset: frame list and all layers too, unlike the fastStart restart that only recycles
     * frames.
     */
    private void reset() {
        recycleFrames();
        framePaths = null;
        frameCount = 0;
        frameDuration = 0;
        clearFrontLayers();
        clearBackLayers();
    }

    /**
     * Cannot be undone here; afterwards no queued handler message runs, including a pending reset.
     */
    public void finish() {
        closed = true;
    }

    /**
     * Clears any stale content once the surface exists, then tells the change listener.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceReleased = false;
        clearSurface();
        if (changeListener != null) {
            changeListener.onSurfaceReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * surfaceReleased is set first so both loops exit even when pause returns early. The main
     * thread then spins until both threads finish and resets synchronously, because the surface is
     * gone before the handler could act. Returning true lets TextureView release the
     * SurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReleased = true;
        if (changeListener != null) {
            changeListener.onSurfaceGone();
        }
        pause();
        while (!loadDone || !drawDone) {
            sleepMillis(1);
        }
        reset();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Walks the frame-sorted indexes up to loadedFrames. For each layer starting exactly at that
     * frame, it turns color or path values into a BitmapSetValue stored in place and adds the
     * layer's position to pendingFrames in order. Values of other types yield no bitmap and are
     * skipped.
     */
    private void prepareLayers(List<SortBean> indexes, List<SetValue> values, List<Integer> pendingFrames,
                               int width, int height) throws IOException {
        for (SortBean index : indexes) {
            if (index.getFrame() > loadedFrames) {
                break;
            }
            if (index.getFrame() == loadedFrames) {
                SetValue setValue = values.get(index.getPosition());
                if (!(setValue instanceof BitmapSetValue)) {
                    Bitmap bitmap = null;
                    if (setValue instanceof ColorSetValue) {
                        ColorSetValue colorSetValue = (ColorSetValue) setValue;
                        // Full-view bitmap filled with the color at the layer's alpha; masking
                        // 0x00FF8800 gives red 255, green 136 and blue 0.
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        int alpha = toAlphaValue(colorSetValue.getAlpha());
                        int red = (colorSetValue.getColor() & 0x00FF0000) >> 16;
                        int green = (colorSetValue.getColor() & 0x0000FF00) >> 8;
                        int blue = colorSetValue.getColor() & 0x000000FF;
                        canvas.drawARGB(alpha, red, green, blue);
                    } else if (setValue instanceof PathSetValue) {
                        PathSetValue pathSetValue = (PathSetValue) setValue;
                        bitmap = decodeFrame(pathSetValue.getPath());
                        // Partial alpha is baked into a copy drawn through alphaPaint, and the
                        // paint is restored to 255 because drawLayers reuses it.
                        if (pathSetValue.getAlpha() != 1) {
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(newBitmap);
                            int alpha = toAlphaValue(pathSetValue.getAlpha());
                            alphaPaint.setAlpha(alpha);
                            canvas.drawBitmap(bitmap, 0, 0, alphaPaint);
                            alphaPaint.setAlpha(255);
                            bitmap = newBitmap;
                        }
                    }
                    if (bitmap == null) {
                        continue;
                    }
                    BitmapSetValue bitmapSetValue = new BitmapSetValue(bitmap, setValue);
                    values.set(index.getPosition(), bitmapSetValue);
                }
                insertFrameIndex(pendingFrames, index.getPosition());
            }
        }
    }

    /**
     * Same binary insertion as insertLayerIndex, applied to value positions, so pendingFrames
     * stays ascending.
     */
    public void insertFrameIndex(List<Integer> indexes, int position) {
        int count = indexes.size();
        int startIndex = 0;
        int endIndex = count - 1;
        int middleIndex = 0;
        while (startIndex <= endIndex) {
            middleIndex = (startIndex + endIndex) / 2;
            int middlePosition = indexes.get(middleIndex);
            if (middlePosition < position) {
                startIndex = middleIndex + 1;
            } else if (middlePosition > position) {
                endIndex = middleIndex - 1;
            } else {
                break;
            }
            middleIndex = startIndex;
        }
        indexes.add(middleIndex, position);
    }

    /**
     * Two-pass decode on one stream: buildDecodeOptions reads the bounds and rewinds, then the
     * real decode runs, and the stream is closed even if either pass throws.
     */
    private Bitmap decodeFrame(String path) throws IOException {
        InputStream stream = sourceType == SOURCE_FILE ? new BufferedInputStream(new FileInputStream(path)) : getResources().getAssets().open(path);
        try {
            BitmapFactory.Options options = buildDecodeOptions(stream);
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /**
     * The mark limit is the stream's available() count, which is what allows reset() after the
     * bounds pass. The bounds are needed to choose a pooled bitmap, and inMutable makes each
     * result usable later as an inBitmap.
     */
    private BitmapFactory.Options buildDecodeOptions(InputStream stream) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        stream.mark(stream.available());
        BitmapFactory.decodeStream(stream, null, options);
        options.inJustDecodeBounds = false;
        stream.reset();
        Bitmap bitmap = obtainReusableBitmap(options);
        options.inMutable = true;
        if (bitmap != null) {
            options.inBitmap = bitmap;
        }
        return options;
    }

    /**
     * Takes the first pooled bitmap accepted by BitmapReuseChecker and removes it from the pool;
     * it locks the pool because DrawThread adds to it concurrently.
     */
    private Bitmap obtainReusableBitmap(BitmapFactory.Options options) {
        Bitmap reusableBitmap = null;
        synchronized (recycledBitmaps) {
            if (!recycledBitmaps.isEmpty()) {
                int count = recycledBitmaps.size();
                for (int i = 0; i < count; i++) {
                    Bitmap bitmap = recycledBitmaps.get(i);
                    if (BitmapReuseChecker.canReuseBitmap(bitmap, options)) {
                        reusableBitmap = bitmap;
                        recycledBitmaps.remove(i);
                        break;
                    }
                }
                if (reusableBitmap == null) {
                    for (int i = RECYCLE_LIMIT; i < count; i++) {
                        ImageUtils.recycleBitmap(recycledBitmaps.get(0));
                        recycledBitmaps.remove(0);
                    }
                }
            }
        }
        return reusableBitmap;
    }

    /**
     * Maps 0..1 to 0..255 by truncation: 0.5 gives 127.
     */
    private int toAlphaValue(float alpha) {
        return (int) (((float) 255) * alpha);
    }

    /**
     * Draws the pending bitmap layers that have reached their in-frame. Each matrix scales by rate
     * from the origin, centres vertically and adds the layer offset; active effects then apply
     * interpolated alpha, translate, rotate or scale. A layer leaves pendingFrames once
     * currentFrame reaches its out-frame.
     */
    private void drawLayers(List<SetValue> values, List<Integer> pendingFrames, Canvas canvas,
                            float rate, int centerX, int centerY) {
        int count = pendingFrames.size();
        for (int i = 0; i < count; i++) {
            SetValue setValue = values.get(pendingFrames.get(i));
            if (currentFrame < setValue.getInFrame()) {
                continue;
            }
            if (setValue instanceof BitmapSetValue) {
                BitmapSetValue bitmapSetValue = (BitmapSetValue) setValue;
                Bitmap bitmap = bitmapSetValue.getBitmap();
                Matrix matrix = bitmapSetValue.getMatrix();
                matrix.setScale(rate, rate, 0, 0);
                float dy = (getHeight() - bitmap.getHeight() * rate) / 2;
                matrix.postTranslate(setValue.getDx() * rate, dy + setValue.getDy() * rate);
                List<DeputyValue> deputyValues = bitmapSetValue.getDeputyValues();
                int size = deputyValues.size();
                for (int j = 0; j < size; j++) {
                    DeputyValue deputyValue = deputyValues.get(j);
                    // With in 10 and out 19 at frame 14, relativeFrame is 5 and rateTime is 5/10 =
                    // 0.5, so an alpha effect going from 1 to 0 draws at 127.
                    int relativeFrame = currentFrame - deputyValue.getInFrame() + 1; // 相对帧，帧相对于生效区间第一帧的层数
                    if (relativeFrame < 0) { // 帧数在生效区间开始前
                        // Stopping here means effects that start later are not examined for this
                        // frame, which relies on effects being ordered by in-frame.
                        break;
                    }
                    if (deputyValue.getInFrame() <= currentFrame && deputyValue.getOutFrame() >= currentFrame) { // 帧数在生效区间内
                        if (relativeFrame < 0) {
                            continue;
                        }
                        float rateTime = (float) relativeFrame / (deputyValue.getOutFrame() - deputyValue.getInFrame() + 1);
                        if (deputyValue instanceof AlphaDeputyValue) {
                            AlphaDeputyValue alphaDeputyValue = (AlphaDeputyValue) deputyValue;
                            float alpha = alphaDeputyValue.getInAlpha() - (alphaDeputyValue.getInAlpha() - alphaDeputyValue.getOutAlpha()) * rateTime;
                            int alphaValue = toAlphaValue(alpha);
                            alphaPaint.setAlpha(alphaValue);
                        } else if (deputyValue instanceof TranslateEffect) {
                            TranslateEffect translateEffect = (TranslateEffect) deputyValue;
                            int shiftX = (int) (translateEffect.getTranslateX() * rateTime * rate);
                            int shiftY = (int) (translateEffect.getTranslateY() * rateTime * rate);
                            matrix.postTranslate(shiftX, shiftY);
                        } else if (deputyValue instanceof RotateDeputyValue) {
                            RotateDeputyValue rotateDeputyValue = (RotateDeputyValue) deputyValue;
                            float degrees = rotateDeputyValue.getInDegree() - (rotateDeputyValue.getInDegree() - rotateDeputyValue.getOutDegree()) * rateTime;
                            matrix.postRotate((int) degrees, centerX, centerY);
                        } else if (deputyValue instanceof ScaleDeputyValue) {
                            ScaleDeputyValue scaleDeputyValue = (ScaleDeputyValue) deputyValue;
                            float sx = scaleDeputyValue.getInScaleX() - (scaleDeputyValue.getInScaleX() - scaleDeputyValue.getOutScaleX()) * rateTime;
                            float sy = scaleDeputyValue.getInScaleY() - (scaleDeputyValue.getInScaleY() - scaleDeputyValue.getOutScaleY()) * rateTime;
                            matrix.postScale(sx, sy, centerX, centerY);
                        }
                    }
                }
                canvas.drawBitmap(bitmap, matrix, alphaPaint);
                // Restores full alpha so an alpha effect does not leak into the next layer.
                alphaPaint.setAlpha(255);
                if (currentFrame >= setValue.getOutFrame()) {
                    // i and count step back so the element shifted into slot i is not skipped.
                    pendingFrames.remove(i);
                    count--;
                    i--;
                }
                matrix.reset();
            }
        }
    }

    /**
     * Each call measures the gap since the previous drawn frame. Within one call, at most one old
     * sample rolls out before the threshold check, and the full trim happens only when the
     * thresholds are met. Forty gaps of 160 ms give 40 samples summing 2400 and report; a single
     * 5100 ms stall gives a sum of 5000 with one sample and reports through the else branch.
     */
    private void trackFrameCost(long currentTime, long lastTime) {
        // 只报告两次卡顿
        // 考虑到相对卡顿和绝对卡顿两种情况，单帧耗时超过MIN_FRAME_COST_MS取统计值，超过MAX_TOTAL_COST_MS则报告卡顿
        if (timeoutCount < MAX_TIMEOUT_COUNT && timeoutListener != null) {
            if (currentTime - lastTimeoutTime >= SAMPLE_INTERVAL_MS) {
                long cost = currentTime - lastTime;
                if (cost > MIN_FRAME_COST_MS) {
                    cost -= MIN_FRAME_COST_MS;
                    if (fpsSamples == null) {
                        fpsSamples = new ArrayList<FpsSample>();
                    }
                    if (!fpsSamples.isEmpty()) { // 数据滚动
                        FpsSample firstSample = fpsSamples.get(0);
                        if (currentTime - firstSample.time > SAMPLE_WINDOW_MS) {
                            fpsSamples.remove(0);
                            sampleCostSum -= firstSample.cost;
                        }
                    }
                    fpsSamples.add(new FpsSample(currentTime, cost));
                    sampleCostSum += cost;
                    if (sampleCostSum >= MIN_TOTAL_COST_MS && fpsSamples.size() >= MIN_SAMPLE_COUNT) {
                        int count = fpsSamples.size();
                        int beyond = 0;
                        for (int i = 0; i < count; i++) { // 跳过样本超过采集窗口大小的部分
                            if (currentTime - fpsSamples.get(i).time > SAMPLE_WINDOW_MS) {
                                beyond++;
                            } else {
                                break;
                            }
                        }
                        for (int i = 0; i < beyond; i++) { // 滚动结束后样本数可能仍超过最小值
                            sampleCostSum -= fpsSamples.remove(0).cost;
                        }
                        if (fpsSamples.size() >= MIN_SAMPLE_COUNT) {
                            notifyTimeout();
                        }
                    } else if (sampleCostSum >= MAX_TOTAL_COST_MS) {
                        notifyTimeout();
                    }
                }
            }
        }
    }

    /**
     * Starts the cooldown, empties the window and posts to the handler so the listener runs on the
     * main thread.
     */
    private void notifyTimeout() {
        lastTimeoutTime = System.currentTimeMillis();
        sampleCostSum = 0;
        fpsSamples.clear();
        timeoutCount++;
        handler.sendEmptyMessage(MSG_TIMEOUT);
    }

    public void resetTimeoutCount() {
        timeoutCount = 0;
    }

    /**
     * Each thread calls this under the view's monitor right after setting its own flag, so only
     * the thread that finishes second sees both true, and the messages are posted once per run. A
     * pause sets STATE_PREPARING, which forces the reset path.
     */
    private void startPlaybackIfReady() {
        if (loadDone && drawDone) {
            if (fastStart && state != STATE_PREPARING) {
                handler.sendEmptyMessage(MSG_SURFACE_DRAW);
            } else {
                handler.sendEmptyMessage(MSG_DRAW);
                handler.sendEmptyMessage(MSG_RESET);
            }
        }
    }

    /**
     * An interrupt is printed and swallowed, so callers just continue polling.
     */
    private void sleepMillis(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when the surface is gone, the view is closed or it has no size; lockCanvas can
     * return null, which is also skipped.
     */
    private void clearSurface() {
        if (!surfaceReleased && !closed && getWidth() != 0 && getHeight() != 0) {
            Canvas canvas = lockCanvas(new Rect(0, 0, getWidth(), getHeight()));
            if (canvas != null) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Producer loop: polls every 1 ms while the ring is full, otherwise decodes the next frame
     * into writeIndex. Any exception ends loading with MSG_ERROR, and the done flag is set either
     * way.
     */
    class LoadThread extends Thread {

        private volatile boolean stopRequested;

        @Override
        public void run() {
            try {
                while (!stopRequested && loadedFrames < frameCount && !surfaceReleased) {
                    if (bufferedCount >= FRAME_BUFFER_SIZE) {
                        sleepMillis(1);
                        continue;
                    }

                    // A null decode result is still buffered; DrawThread logs it and moves past
                    // it.
                    Bitmap tmpBitmap = decodeFrame(framePaths[loadedFrames]);

                    frameBitmaps[writeIndex++] = tmpBitmap;
                    if (writeIndex >= FRAME_BUFFER_SIZE) {
                        writeIndex = 0;
                    }
                    loadedFrames++;
                    synchronized (PlayPngSurfaceView.this) {
                        // Counted only after the slot is filled, so DrawThread never reads a slot
                        // before its frame is stored.
                        bufferedCount++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = MSG_ERROR;
                msg.obj = "读取图片失败";
                handler.sendMessage(msg);
            }
            synchronized (PlayPngSurfaceView.this) {
                loadDone = true;
                startPlaybackIfReady();
            }
        }


        public void requestStop() {
            stopRequested = true;
        }
    }

    /**
     * Consumer loop: waits for a buffered frame and its time slot, draws it scaled and centred,
     * then releases the slot. The scale is computed once, from the first valid frame.
     */
    class DrawThread extends Thread {

        private static final int FIT_WIDTH = 0;
        private static final int FIT_HEIGHT = 1;

        private volatile boolean stopRequested;
        private long lastTime;
        /**
         * Time overrun carried from earlier frames, used to shorten the next wait; the wait
         * condition keeps it at zero or above.
         */
        private long accumulatedTime;
        private int fitMode = FIT_WIDTH;

        private float drawScale;
        private int drawWidth;
        private int drawHeight;

        @Override
        public void run() {
            Canvas canvas = null;
            Bitmap bitmap = null;
            lastTime = System.currentTimeMillis();
            try {
                while (!stopRequested && currentFrame < frameCount && !surfaceReleased) {
                    if (bufferedCount <= 0) {
                        sleepMillis(1);
                        continue;
                    }

                    long thisTime = elapsedSinceLast();
                    // With frameDuration 40 and nothing carried, a frame that only became ready at
                    // 55 ms leaves 15 carried, so the next frame waits only until 25 ms.
                    while (thisTime < frameDuration - accumulatedTime) {
                        sleepMillis(1);
                        thisTime = elapsedSinceLast();
                    }
                    accumulatedTime = thisTime + accumulatedTime - frameDuration;
                    long currentTime = System.currentTimeMillis();
                    // Called before lastTime moves, so the measured gap is the full time between
                    // two drawn frames.
                    trackFrameCost(currentTime, lastTime);
                    lastTime = currentTime;

                    bitmap = frameBitmaps[readIndex];
                    if (bitmap == null || bitmap.isRecycled()) {
                        // 不可用的帧只记录日志，不绘制，但仍然跳过
                        Logger.error(TAG, String.format(Locale.getDefault(), "bitmap error: " +
                                        "index = %d, frame = %d, count = %d, bitmap = %s",
                                readIndex, currentFrame, bufferedCount, bitmap));
                    } else {
                        if (drawScale == 0) {
                            if (scaleType == SCALE_MODE_WIDTH) {
                                fitToWidth(bitmap);
                            } else if (scaleType == SCALE_MODE_HEIGHT) {
                                fitToHeight(bitmap);
                            } else if (scaleType == SCALE_MODE_MIN) {
                                // Cross-multiplied aspect test: true when the view is relatively
                                // wider than the frame, so fitting the height keeps the whole
                                // frame visible.
                                if (getWidth() * bitmap.getHeight() > getHeight() * bitmap.getWidth()) {
                                    fitToHeight(bitmap);
                                } else {
                                    fitToWidth(bitmap);
                                }
                            } else {
                                if (getWidth() * bitmap.getHeight() > getHeight() * bitmap.getWidth()) {
                                    fitToWidth(bitmap);
                                } else {
                                    fitToHeight(bitmap);
                                }
                            }
                        }

                        // Clears the full view rect because the scaled frame may not cover it.
                        canvas = lockCanvas(new Rect(0, 0, getWidth(), getHeight()));
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                        int left = 0;
                        int top = 0;
                        if (fitMode == FIT_WIDTH) {
                            top = offsetY();
                        } else {
                            left = offsetX();
                        }
                        int right = left + drawWidth;
                        int bottom = top + drawHeight;
                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        Rect dstRect = new Rect(left, top, right, bottom);
                        canvas.drawBitmap(bitmap, srcRect, dstRect, framePaint);
                    }
                    unlockCanvasAndPost(canvas);
                    // Set to null so the finally block unlocks only a canvas left locked by an
                    // exception.
                    canvas = null;

                    currentFrame++;
                    // Frees the slot and hands the bitmap to the pool before bufferedCount drops,
                    // so LoadThread cannot overwrite the slot while it is in use.
                    frameBitmaps[readIndex] = null;
                    synchronized (recycledBitmaps) {
                        recycledBitmaps.add(bitmap);
                    }
                    readIndex++;
                    if (readIndex >= FRAME_BUFFER_SIZE) {
                        readIndex = 0;
                    }
                    synchronized (PlayPngSurfaceView.this) {
                        bufferedCount--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = MSG_ERROR;
                msg.obj = "绘制图片失败";
                handler.sendMessage(msg);
            } finally {
                if (canvas != null) {
                    unlockCanvasAndPost(canvas);
                }
            }
            synchronized (PlayPngSurfaceView.this) {
                drawDone = true;
                startPlaybackIfReady();
            }
        }

        /**
         * View 1080x1920 with a 720x720 frame: scale 1.5, giving a 1080x1080 frame placed 420 px
         * down by offsetY.
         */
        private void fitToWidth(Bitmap bitmap) {
            drawScale = ((float) getWidth()) / bitmap.getWidth();
            drawWidth = getWidth();
            drawHeight = (int) (bitmap.getHeight() * drawScale);
            fitMode = FIT_WIDTH;
        }

        /**
         * Height fit: the width follows the scale and offsetX centres it horizontally, possibly
         * with a negative offset in SCALE_MODE_MAX.
         */
        private void fitToHeight(Bitmap bitmap) {
            drawScale = ((float) getHeight()) / bitmap.getHeight();
            drawWidth = (int) (bitmap.getWidth() * drawScale);
            drawHeight = getHeight();
            fitMode = FIT_HEIGHT;
        }

        private int offsetY() {
            return (getHeight() - drawHeight) / 2;
        }

        private int offsetX() {
            return (getWidth() - drawWidth) / 2;
        }

        public void requestStop() {
            stopRequested = true;
        }

        private long elapsedSinceLast() {
            return System.currentTimeMillis() - lastTime;
        }
    }

    /**
     * One slow-frame sample: its frame time and its cost above MIN_FRAME_COST_MS.
     */
    public static class FpsSample {
        public long time;
        public long cost;

        public FpsSample(long time, long cost) {
            this.time = time;
            this.cost = cost;
        }
    }

    public boolean isSurfaceReleased() {
        return surfaceReleased;
    }

    /**
     * True only between a play that starts the threads and the next pause.
     */
    public boolean isPrepared() {
        return state == STATE_READY;
    }

    /**
     * True while a play request waits for the current stop to finish.
     */
    public boolean hasPendingFrames() {
        return pendingPaths != null;
    }

    public void setOnPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void setOnChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnPlayerTimeoutListener(FrameTimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }
}
