/*
 * Records camera frames into one native H.264 recording at about 15 frames per second, keeping
 * segment boundaries as frame counts. addFrame queues at most one camera frame per tick;
 * FillFrameThread ticks every 65 to 68 ms and re-queues the last frame when none arrived, and
 * YuvEncodeThread drains the queue into the native encoder. Null queue entries mark a mirror
 * change. Results reach listeners through a Handler; stopRecord lets both threads finish on their
 * own, and the next start joins them first.
 */
package com.dalvotix.bufu.shooting.audio;

import android.os.Handler;
import android.os.Message;

import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.bean.RecordVideoInfo;
import com.dalvotix.bufu.shooting.control.RecordControl;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.ixnono.magicfilter.camera.frame.Frame;

import java.util.ArrayList;

public class VideoRecordView implements RecordControl {

    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_STOPPED = 2;
    private static final int MSG_ERROR = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_PROGRESS = 2;
    private FillFrameThread fillFrameThread;
    private YuvEncodeThread yuvEncodeThread;
    private volatile int frameCount;
    private String TAG = "VideoRecordView";
    private String outputPath;
    private RecordConfig config;
    /**
     * Per-tick gate shared by addFrame and FillFrameThread under countLock: true means the current
     * tick has no camera frame yet.
     */
    private volatile boolean frameAvailable = true;
    private ArrayList<Frame> frameQueue;
    /**
     * frameCount at the start of each segment, in order.
     */
    private ArrayList<Integer> segmentFrameCounts;
    private long lastTickMs = 0;
    private long lastEndMs = 0;
    private int frameIntervalMs = 66;
    /**
     * mirror is the requested setting; appliedMirror is what YuvEncodeThread uses, updated when it
     * reaches a null marker so frames queued earlier keep the old value.
     */
    private boolean mirror;
    private boolean appliedMirror;
    private volatile int state = STATE_STOPPED;
    private TickListener tickListener;
    private ProgressListener progressListener;
    private MessageHandler.DoneListener finishListener;
    private ErrorListener errorListener;
    private Frame lastFrame;

    private boolean released = false;

    /**
     * Runs on the looper of the thread that constructs this object; once released is set, pending
     * messages are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(!released){
                switch (msg.what){
                    case MSG_ERROR:
                        if(errorListener != null){
                            errorListener.onError("请确认已经赋予文件读写权限！");
                        }
                        break;
                    case MSG_FINISH:
                        if(finishListener != null){
                            finishListener.onDone();
                        }
                        break;
                    case MSG_PROGRESS:
                        if(progressListener != null){
                            progressListener.onProgress(msg.arg1);
                        }
                        break;
                }
            }
        }
    };

    public VideoRecordView(String outputPath) {
        this.outputPath = outputPath;
        segmentFrameCounts = new ArrayList<>();
        frameQueue = new ArrayList<>();
    }

    private final Object lock = new Object();
    private final Object countLock = new Object();
    private Thread oldFillThread;
    private Thread oldEncodeThread;

    /**
     * Joins the threads retired by stopRecord, so a new start does not overlap their draining and
     * native finish. On interrupt the flag is restored and the references are dropped anyway.
     */
    private void awaitOldThreads() {
        try {
            if (oldFillThread != null) {
                oldFillThread.join();
            }
            if (oldEncodeThread != null) {
                oldEncodeThread.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        oldFillThread = null;
        oldEncodeThread = null;
    }

    private boolean isQueueEmpty() {
        synchronized (frameQueue) {
            return frameQueue.isEmpty();
        }
    }

    /**
     * Resumes a saved recording: native reset, frameCount set to count and one boundary per info.
     * The state is paused, so no frames are accepted until resumeRecord. Returns without effect
     * when count is 0 or no infos are given.
     */
    public void startWithInfos(int count, RecordVideoInfo[] recordVideoInfos) {
        if(count == 0 || recordVideoInfos == null || recordVideoInfos.length == 0){
            return;
        }
        awaitOldThreads();
        Util.workPrepare();
        state = STATE_PAUSED;
        int offsetX = 0;
        int offsetY = 0;
        int displayRotation = 0;
        boolean isFrontCam = false;
        // Without a config, zero offsets and rotation and the rear-camera flag are passed.
        if (config != null) {
            offsetX = config.getOffsetX();
            offsetY = config.getOffsetY();
            displayRotation = config.getDisplayRotation();
            isFrontCam = config.isFrontCamera();
        }
        EncodeH264.resetRecord(outputPath, offsetX, offsetY, displayRotation, isFrontCam);
        frameCount = count;
        frameAvailable = true;
        segmentFrameCounts.clear();
        for (int i = 0; i < recordVideoInfos.length; i++) {
            RecordVideoInfo info = recordVideoInfos[i];
            segmentFrameCounts.add(info.getCount());
        }

        // Threads are created only when none exist. Threads left by stopRecord are awaited first,
        // so the next start creates new ones.
        if (fillFrameThread == null) {
            fillFrameThread = new FillFrameThread();
            fillFrameThread.start();
        }

        if (yuvEncodeThread == null) {
            yuvEncodeThread = new YuvEncodeThread();
            yuvEncodeThread.start();
        }
    }

    @Override
    public void startRecord() {
        awaitOldThreads();
        state = STATE_RECORDING;
        Util.workPrepare();
        int offsetX = 0;
        int offsetY = 0;
        int displayRotation = 0;
        boolean isFrontCam = false;
        if (config != null) {
            offsetX = config.getOffsetX();
            offsetY = config.getOffsetY();
            displayRotation = config.getDisplayRotation();
            isFrontCam = config.isFrontCamera();
        }
        EncodeH264.startRecord(outputPath, offsetX, offsetY, displayRotation, isFrontCam);
        frameCount = 0;
        frameAvailable = true;
        segmentFrameCounts.clear();
        // A new recording has a single boundary at frame 0.
        segmentFrameCounts.add(0);

        if (fillFrameThread == null) {
            fillFrameThread = new FillFrameThread();
            fillFrameThread.start();
        }

        if (yuvEncodeThread == null) {
            yuvEncodeThread = new YuvEncodeThread();
            yuvEncodeThread.start();
        }
    }

    @Override
    public void resumeRecord() {
        state = STATE_RECORDING;
        // frameCount is stored as the new segment's boundary. deleteLastSegment rolls
        // frameCount back to that value.
        segmentFrameCounts.add(frameCount);
    }

    @Override
    public void pauseRecord() {
        state = STATE_PAUSED;
        lastFrame = null;
    }

    @Override
    public void stopRecord() {
        pauseRecord();
        state = STATE_STOPPED;
        // A repeated stop keeps the earlier references. FillFrameThread ends at its next loop
        // check and YuvEncodeThread after draining the queue.
        oldEncodeThread = yuvEncodeThread != null ? yuvEncodeThread : oldEncodeThread;
        oldFillThread = fillFrameThread != null ? fillFrameThread : oldFillThread;
        yuvEncodeThread = null;
        fillFrameThread = null;
    }

    @Override
    public void release() {
        // Set before stopping so the finish message from the draining encoder is not delivered.
        released = true;
        stopRecord();
    }

    @Override
    public void deleteLastSegment() {
        // Example: boundaries 0, 40, 90 with frameCount 120 give frameCount 90, boundaries 0, 40
        // and a native delete of frames beyond 90. Queued frames not yet written are discarded.
        if (!segmentFrameCounts.isEmpty()) {
            synchronized (frameQueue) {
                frameQueue.clear();
            }
            int index = segmentFrameCounts.size() - 1;
            frameCount = segmentFrameCounts.get(index);
            segmentFrameCounts.remove(index);
            EncodeH264.delete(frameCount);
        }
    }

    public int getSegmentFrameCount(int index) {
        if (index >= 0 && index < segmentFrameCounts.size()) {
            return segmentFrameCounts.get(index);
        }
        return 0;
    }

    /**
     * Only type 0 frames are encoded, with height passed as the line size; a nonzero native result
     * posts MSG_ERROR.
     */
    private boolean writeFrame(Frame frame, int lineSize, int width, int offsetX, int offsetY, boolean mirror) {
        int ret = 0;
        switch (frame.getType()){
            case 0:
                ret = EncodeH264.addDetailFrameByBuff(frame.getData(), lineSize, width, offsetX, offsetY, mirror);
                if(ret != 0){
                    handler.sendEmptyMessage(MSG_ERROR);
                }
                break;
        }
        return true;
    }

    public int getSegmentCount() {
        return 0;
    }

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public Object getLock() {
        return lock;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        // While recording, a null marker delays the change until frames queued before it are
        // written.
        if (state == STATE_STOPPED) {
            appliedMirror = this.mirror;
        } else {
            queueFrame(null);
        }
    }

    @Override
    public boolean addFrame(Frame frame) {
        // Accepts only while recording and only the first frame of each tick; later frames in that
        // tick return false. Holding countLock keeps this check and FillFrameThread's reset from
        // interleaving.
        if (state == STATE_RECORDING) {
            synchronized (countLock) {
                if (frameAvailable) {
                    lastFrame = frame;
                    queueFrame(frame);
                    frameAvailable = false;
                    ++frameCount;
                    ConditionalLogger.log(TAG, "add frame" + frameCount);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each entry, null markers included, posts frameCount as progress; callers increment after
     * queuing, so the posted value is one below the new count.
     */
    private void queueFrame(Frame frame) {
        synchronized (frameQueue) {
            frameQueue.add(frame);
        }
        Message message = Message.obtain();
        message.what = MSG_PROGRESS;
        message.arg1 = frameCount;
        handler.sendMessage(message);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setConfigProvider(RecordConfig config) {
        this.config = config;
    }

    private class YuvEncodeThread extends Thread {
        @Override
        public void run() {
            ConditionalLogger.log(TAG, "开始存放YUV" + state);
            // Keeps running after stop until the queue is empty, then releases and finishes the
            // native recording and posts MSG_FINISH.
            while (state != STATE_STOPPED || !isQueueEmpty()) {
                if (isQueueEmpty()) {
                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    Frame head;
                    synchronized (frameQueue) {
                        if (frameQueue.isEmpty()) {
                            continue;
                        }
                        // The head is only peeked and is removed after writing, so the queue does
                        // not look empty while it is encoded.
                        head = frameQueue.get(0);
                    }
                    // a null entry marks a mirror change
                    if (head == null) {
                        appliedMirror = mirror;
                    } else {
                        // lock is what getLock hands out, so holders of it are kept out while a
                        // frame is written.
                        synchronized (lock) {
                            int width = 0;
                            int height = 0;
                            int x = 0;
                            int y = 0;
                            if (config != null) {
                                width = config.getPreviewWidth();
                                height = config.getPreviewHeight();
                                x = config.getOffsetX();
                                y = config.getOffsetY();
                            }
                            writeFrame(head, height, width, x, y, appliedMirror);
                        }
                    }
                    synchronized (frameQueue) {
                        if (!frameQueue.isEmpty()) {
                            frameQueue.remove(0);
                        }
                    }
                }
            }
            ConditionalLogger.log(TAG, "结束存放YUV");
            EncodeH264.glRecordFrameRelease();
            EncodeH264.finishRecord();
            handler.sendEmptyMessage(MSG_FINISH);
        }
    }

    private class FillFrameThread extends Thread {
        /**
         * Tick lengths cycled in order; their mean of about 66.7 ms gives 15 ticks per second.
         */
        private final int[] frameIntervals = {65, 67, 68};
        private int cycleIndex = 0;
        private long lastSleepMs = 0;

        @Override
        public void run() {
            while (state == STATE_RECORDING || state == STATE_PAUSED) {
                if (state != STATE_PAUSED) {
                    frameIntervalMs = frameIntervalMs == 66 ? 67 : 66;
                    synchronized (countLock) {
                        // Still true means no camera frame came this tick, so lastFrame is queued
                        // again to keep the rate; lastFrame is null right after a pause, so
                        // nothing is repeated then.
                        if (frameAvailable) {
                            if (lastFrame != null) {
                                queueFrame(lastFrame);
                                ++frameCount;
                                ConditionalLogger.log(TAG, "补帧" + frameCount);
                            }
                        }
                        // Opens the next tick to a camera frame.
                        frameAvailable = true;
                    }

                    if (tickListener != null) {
                        tickListener.onTick();
                    }

                    //补帧休眠
                    if (cycleIndex > 2) {
                        cycleIndex = 0;
                    }
                    frameIntervalMs = frameIntervals[cycleIndex++];
                    // Oversleep of the previous tick: its measured span from lastTickMs to
                    // lastEndMs minus the sleep asked for.
                    long time30FPS = lastEndMs - lastTickMs - lastSleepMs;
                    lastTickMs = System.nanoTime() / 1000000;
                    // Subtracts this tick's work since the previous sleep ended and the previous
                    // oversleep. Example: interval 67, work 3 ms and oversleep 2 ms give 62 ms. On
                    // a new object's first tick both stored times are 0, so the result is negative
                    // and the plain interval is used.
                    long sleepMs = frameIntervalMs - (lastTickMs - lastEndMs) - time30FPS;
                    if (sleepMs > frameIntervalMs * 2 || sleepMs < 0) {
                        sleepMs = frameIntervalMs;
                    }
                    try {
                        sleep(sleepMs);
                        lastSleepMs = sleepMs;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    lastEndMs = System.nanoTime() / 1000000;
                } else {
                    // While paused, polls each millisecond without ticking; addFrame is closed by
                    // the state anyway.
                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setFinishListener(MessageHandler.DoneListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface RecordConfig {
        boolean isFrontCamera();

        int getDisplayRotation();

        int getOffsetX();

        int getOffsetY();

        int getPreviewWidth();

        int getPreviewHeight();
    }

    public interface ProgressListener {
        void onProgress(int frameCount);
    }

    public interface TickListener {
        void onTick();
    }

    public interface ErrorListener {
        void onError(String msg);
    }
}
