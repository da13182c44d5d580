/*
 * Records camera frames into one H.264 file per recording segment and later joins the segment
 * files into one. Frames pushed through addFrame go into a small pending window. A sorting thread
 * places them on a fixed-rate timeline, dropping late frames and repeating earlier ones to fill
 * gaps, and appends each chosen frame to the current segment's bucket, ending the bucket with a
 * null. An encoding thread drains the buckets one at a time, starting the native encoder on the
 * segment's file at its first entry and stopping it at the null. Start, pause, resume and stop
 * only queue segment start and end times in shared lists, which the sorting thread acts on when
 * its timeline reaches each end time.
 */
package com.dalvotix.bufu.shooting.record;

import android.os.SystemClock;

import com.dalvotix.bufu.exceptions.FileNullErrorException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.EncoderUtil;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.bean.RecordVideoInfo;
import com.dalvotix.bufu.utils.log.Logger;
import com.ixnono.magicfilter.camera.CameraGlSurfaceView;
import com.ixnono.magicfilter.camera.frame.Frame;
import com.ixnono.magicfilter.camera.frame.RawFrame;
import com.ixnono.magicfilter.camera.frame.SourceFrame;
import com.ixnono.magicfilter.camera.frame.TextureFrame;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves one recording session: sessionId is fixed at construction, so every segment
 * file of the instance shares it and differs only by the segment start time.
 */
public class H264Recorder {

    /**
     * Used only by buildSegmentFileName; getSegmentFilePath builds names from basePath instead, so
     * the two name forms differ.
     */
    public static final String RECORD_PREFIX = "record264";
    /**
     * 录制状态分三种，录制中，暂停中与停止
     */
    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_STOPPED = 2;
    /**
     * 缓冲大小
     */
    private static final int MAX_PENDING_FRAMES = 6;

    private String tag = "VideoRecordHelper";
    /**
     * Written by the control methods on the caller's thread and read by the sorting thread's loop
     * to decide when to finish.
     */
    private int state = STATE_STOPPED;

    private int orientation;
    private boolean frontCamera;

    /**
     * Length of one timeline tick in microseconds, set by startRecording with integer division, so
     * 30 fps gives 33333; the sorting thread reads it when its object is created, so it must be
     * set before that.
     */
    private long frameIntervalUs;
    /**
     * The tick that the next emitted frame fills, on the nanoTime microsecond clock; -1 means no
     * timeline exists, so addFrame refuses frames and the encoding thread may finish once its
     * buckets are empty.
     */
    private long currentTimeUs = -1;
    private long startTimeUs;
    private long stopTimeUs;

    /**
     * Key of the bucket being filled, equal to the current segment's start time; -1 before the
     * first segment is entered and after stop.
     */
    private long segmentStartUs = -1;

    /**
     * 最后一帧数据，用作补帧
     * 当没帧可用且过时时
     * 就拿它来充数
     */
    private Frame lastFrame;

    /**
     * True while a native encoder is open; it makes repeated startEncoder and stopEncoder calls do
     * nothing and keeps encodeFrame from running without an open encoder.
     */
    private boolean encoderStarted = false;

    /**
     * frameCount 已录制的总帧数
     * encodedFrames 当前片段已编码的帧数，编码停止后清零
     */
    private int frameCount;
    private int encodedFrames;
    private CameraGlSurfaceView cameraView;

    /**
     * 录制帧生成器，负责丢帧与补帧
     */
    private FrameSortThread sortThread;
    /**
     * 编码线程
     */
    private EncodeThread encodeThread;

    /**
     * 当前录制的帧
     */
    private List<Frame> pendingFrames;

    /**
     * 录制的帧片段
     */
    private FrameBucketMap<List<Frame>> frameBuckets;

    /**
     * 分段记录
     */
    private List<Segment> segments;

    /**
     * 保存地方
     */
    private String basePath;
    /**
     * 本实例的sessionId，用于生成片段文件名
     */
    private String sessionId;
    /**
     * Guards each bucket append together with the frameCount increment; getLock hands it out so
     * callers can read consistent counts.
     */
    private final Object lock;

    private RecordListenerManager listenerHub;
    /**
     * Queues of segment start and end times, consumed from the front by the sorting thread:
     * reaching the first end makes it close the current bucket and open one for the first start.
     */
    private final List<Long> segmentStarts;
    private final List<Long> segmentEnds;

    /**
     * Creates only the shared containers; no thread runs until startRecording or
     * resumeFromSegments.
     */
    public H264Recorder(CameraGlSurfaceView view, String basePath) {
        this.cameraView = view;
        this.basePath = basePath;
        sessionId = String.valueOf(System.currentTimeMillis());
        pendingFrames = Collections.synchronizedList(new ArrayList<Frame>(MAX_PENDING_FRAMES));
        frameBuckets = new FrameBucketMap<>();
        segments = Collections.synchronizedList(new ArrayList<Segment>());
        lock = new Object();
        listenerHub = new RecordListenerManager();
        segmentStarts = Collections.synchronizedList(new ArrayList<Long>());
        segmentEnds = Collections.synchronizedList(new ArrayList<Long>());
    }

    /**
     * Rebuilds the segment list from saved infos and leaves the recorder paused with the given
     * frame total; each info's count is stored as that segment's start frame. An end is queued
     * with no start, so the sorting thread waits until resumeRecording supplies one.
     */
    public void resumeFromSegments(int frames, RecordVideoInfo... videoInfos) {
        if (frames == 0 || videoInfos == null || videoInfos.length == 0) return;
        state = STATE_PAUSED;

        currentTimeUs = nowMicros();
        segmentEnds.add(currentTimeUs);
        startTimeUs = nowMicros();
        stopTimeUs = nowMicros();
        frameCount = frames;
        for (RecordVideoInfo video : videoInfos) {
            Segment segment = new Segment(video.getTimeUs(), video.getCount());
            segments.add(segment);

        }
        Util.workPrepare();
        sortThread = new FrameSortThread();
        sortThread.start();
        encodeThread = new EncodeThread();
        encodeThread.start();

    }

    /**
     * Acts only from the stopped state. The first start and end are both the current time, so the
     * sorting thread sees that end as already reached and enters the first segment on its first
     * pass.
     */
    public void startRecording(int frameRate) {
        if (state == STATE_STOPPED) {
            Logger.info(tag, "record h264 start");
            startTimeUs = nowMicros();
            stopTimeUs = -1;
            state = STATE_RECORDING;

            // Example: 30 fps gives 33333 us; a frameRate of 0 throws ArithmeticException here.
            frameIntervalUs = 1000000 / frameRate;
            currentTimeUs = startTimeUs;
            segmentStarts.add(currentTimeUs);
            segmentEnds.add(currentTimeUs);
            frameCount = 0;
            orientation = cameraView.getOrientation();
            frontCamera = cameraView.isFrontCamera();

            Util.workPrepare();

            // Must follow the frameIntervalUs assignment, because the sorting thread computes its
            // buffer size and half interval in its field initializers.
            sortThread = new FrameSortThread();
            sortThread.start();
            encodeThread = new EncodeThread();
            encodeThread.start();
            listenerHub.notifyRecordStarted();
        }

    }

    /**
     * Queues a start at the current time; the sorting thread jumps its timeline there, so the
     * paused span is skipped rather than filled.
     */
    public void resumeRecording() {
        if (state == STATE_PAUSED) {
            Logger.info(tag, "record h264 resume");
            startTimeUs = nowMicros();
            stopTimeUs = -1;
            segmentStarts.add(startTimeUs);
            state = STATE_RECORDING;

        }
    }

    /**
     * Queues the pause time as an end; the current segment keeps taking frames until the timeline
     * reaches it.
     */
    public void pauseRecording() {
        if (state == STATE_RECORDING) {
            Logger.info(tag, "record h264 pause");
            stopTimeUs = nowMicros();
            segmentEnds.add(stopTimeUs);
            state = STATE_PAUSED;
        }
    }

    /**
     * Queues a final end and marks the state stopped without interrupting the threads: the sorting
     * thread closes the last bucket and exits when its timeline reaches this end, and the encoding
     * thread exits after draining. Clearing the references lets the next start create fresh
     * threads.
     */
    public void stopRecording() {
        if (state != STATE_STOPPED) {
            Logger.info(tag, "record h264 stop");
            stopTimeUs = nowMicros();
            segmentEnds.add(stopTimeUs);
            state = STATE_STOPPED;
            encodeThread = null;
            sortThread = null;
            lastFrame = null;
        }

    }

    public void release() {
        listenerHub.release();
        stopRecording();
    }

    /**
     * 删除最后一个片段
     * 如果最后一个片段还没有开始录制，则放弃记录即可
     */
    public void deleteLastSegment() {

        // A start still queued means the sorting thread has not opened that segment yet, so
        // dropping it with the newest end cancels it and keeps the two queues paired.
        if (!segmentStarts.isEmpty()) {
            segmentStarts.remove(segmentStarts.size() - 1);
            segmentEnds.remove(segmentEnds.size() - 1);
        } else if (!segments.isEmpty()) {
            removeSegment(segments.size() - 1);
        }
    }

    /**
     * Removes only the first segment whose start time matches exactly; no match changes nothing.
     */
    public void deleteSegmentByTime(long time) {

        for (int i = 0, size = segments.size(); i < size; i++) {
            if (segments.get(i).timeUs == time) {
                removeSegment(i);
                break;
            }
        }
    }

    /**
     * A segment spans from its start frame to the next one's start, or to frameCount if last.
     * Example: starts 0, 30, 75 and frameCount 100; removing index 1 gives span 45, frameCount 55
     * and starts 0, 30. Only counts and the list change; buckets and files stay.
     */
    private void removeSegment(int index) {
        if (!segments.isEmpty() && index < segments.size()) {
            int frameEnd = frameCount;

            if (index < segments.size() - 1) {
                frameEnd = segments.get(index + 1).startFrame;
            }
            int span = frameEnd - segments.get(index).startFrame;
            frameCount -= span;
            segments.remove(index);
            for (int i = index; i < segments.size(); i++) {
                segments.get(i).startFrame -= span;
            }
        }

    }

    public int getSegmentCount() {

        return segments.size();
    }


    /**
     * 获得最后一个片段的帧数
     */
    public int getCurrentSegmentFrames() {
        if (segments.isEmpty()) {
            return 0;
        }
        // Example: frameCount 100 with the last segment starting at frame 75 gives 25.
        return frameCount - segments.get(segments.size() - 1).startFrame;
    }

    /**
     * With one segment its file is returned as is. Otherwise files are taken in list order,
     * zero-length ones skipped, and joined into basePath plus .h264. A missing file or failed join
     * throws with segments still listed; segments are cleared only on success.
     */
    public String mergeSegments() throws FileNullErrorException {
        String path = "";
        if (segments.size() == 1) {
            path = getExistingSegmentPath(segments.get(0).timeUs);
            segments.clear();
        } else {
            List<String> files = new ArrayList<>();
            for (Segment segment : segments) {
                String file = getExistingSegmentPath(segment.timeUs);
                if (new File(file).length() > 0) files.add(file);
            }
            // The native join is given the file count first, then each path in order.
            EncodeH264.proH264(files.size());
            for (String img : files) {
                EncodeH264.addH264(img);
            }
            path = basePath + ".h264";
            int code = EncodeH264.joinH264(path);
            if (code != 0) {
                throw new FileNullErrorException("视频合成出错，请重试！");
            }
            segments.clear();
        }

        return path;
    }

    /**
     * Builds a name with the record prefix, which differs from the path form used for encoding and
     * merging.
     */
    public String getSegmentFileName(int index) {
        return buildSegmentFileName(segments.get(index).timeUs);
    }

    public String buildSegmentFileName(long time) {
        return RECORD_PREFIX + sessionId + time + ".h264";
    }

    /**
     * Throws instead of returning a path to a file that was never written.
     */
    private String getExistingSegmentPath(long time) throws FileNullErrorException {
        String path = getSegmentFilePath(time);
        if (!new File(path).exists()) {
            throw new FileNullErrorException("视频文件为空，请重新录制！");
        }
        return path;
    }

    /**
     * Same path the encoding thread opens for a bucket keyed by this start time, so merging finds
     * each segment's file.
     */
    public String getSegmentFilePath(long time) {
        return basePath + sessionId + time + ".h264";
    }

    public long getSegmentStartTime(int index) {
        return segments.get(index).timeUs;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Returns where the segment starts within the overall frame count, not how many frames it
     * holds.
     */
    public int getSegmentFrameCount(int index) {
        return segments.get(index).startFrame;
    }

    public int getOrientation() {
        return orientation;
    }

    public Object getLock() {
        return lock;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public long getStopTimeUs() {
        return stopTimeUs;
    }

    /**
     * Accepted only while a timeline exists. The window holds at most six frames, so a seventh
     * drops the oldest. The first accepted frame also becomes lastFrame, so ticks can be filled
     * before anything is emitted.
     */
    public boolean addFrame(Frame frame) {
        if (currentTimeUs != -1) {
            if (lastFrame == null) lastFrame = frame;
            if (pendingFrames.size() >= MAX_PENDING_FRAMES) {
                pendingFrames.remove(0);//如果太多缓存帧，删除第一个
            }
            pendingFrames.add(frame);
            return true;
        }
        return false;
    }

    /**
     * 把帧放入指定片段，frame为null表示该片段结束
     */
    private void addFrameToSegment(long key, Frame frame) {
        // Appends to a key with no bucket, such as -1, are dropped; the null end marker is stored
        // but not counted, so frameCount counts real frames only.
        synchronized (lock) {
            List<Frame> segment = frameBuckets.get(key);
            if (segment != null) {
                segment.add(frame);
                if (frame != null) {
                    frameCount++;
                    listenerHub.notifyFrameCount(frameCount);
                }
            }
        }
    }

    /**
     * Width and height are swapped unless orientation is 1, then passed as height, width: a
     * 1280x720 record size gives 720, 1280 at orientation 1 and 1280, 720 otherwise. The logo flag
     * is set before each start.
     */
    private void startEncoder(String filePath) {
        if (!encoderStarted) {
            int width = cameraView.getRecordWidth();
            int height = cameraView.getRecordHeight();
            if (orientation != 1) {
                int temp = width;
                width = height;
                height = temp;
            }
            MakeVideo.setIsAddLogo(1);
            EncoderUtil.startEncoder(filePath, height, width, orientation, frontCamera);
            encoderStarted = true;
        }
    }

    /**
     * Type 0 frames carry raw pixels; any other type is cast to a texture frame whose source image
     * is encoded, then released. A nonzero code only raises an error notice; the frame still
     * counts.
     */
    private void encodeFrame(Frame frame) {
        if (encoderStarted) {
            int code = 0;
            if (frame.getType() == 0) {
                RawFrame rawFrame = (RawFrame) frame;
                code = EncoderUtil.encoderFramePixel(rawFrame.getData(), rawFrame.getWidth(), rawFrame.getHeight(), frame.isFrontCamera());
            } else {
                SourceFrame sourceFrame = ((TextureFrame) frame).getSourceFrame();
                code = EncoderUtil.encoderFrameImage(sourceFrame.getData(), sourceFrame.getWidth(), sourceFrame.getHeight(), frame.isFrontCamera(), sourceFrame.getOrientation());
                sourceFrame.release();
            }

            if (code != 0) {
                listenerHub.notifyError("请确认已经赋予文件读写权限！");
            }
            encodedFrames++;
            Logger.debug(tag, "add frame count = [" + frameCount + "] total = [" + encodedFrames + "]");
        }
    }

    /**
     * Resets the per-segment count and clears the flag so the next bucket opens a new file.
     */
    private void stopEncoder() {
        if (encoderStarted) {
            encodedFrames = 0;
            EncoderUtil.stopEncoder();


            listenerHub.notifyEncoderStopped();
            encoderStarted = false;

        }
    }

    /**
     * Monotonic microseconds; frame timestamps are compared against this clock by the sorting
     * thread.
     */
    private long nowMicros() {
        return System.nanoTime() / 1000L;
    }

    public void addListener(RecordListenerManager.OnRecordStartListener listener) {
        listenerHub.addListener(listener);
    }

    public void addListener(RecordListenerManager.OnFrameCountListener listener) {
        listenerHub.addListener(listener);
    }

    public void addListener(RecordListenerManager.OnErrorListener listener) {
        listenerHub.addListener(listener);
    }

    public void addListener(RecordListenerManager.OnRecordStopListener listener) {
        listenerHub.addListener(listener);
    }

    public void addListener(RecordListenerManager.OnEncoderStopListener listener) {
        listenerHub.addListener(listener);
    }

    public void addListener(RecordListenerManager.OnEncodeFinishListener listener) {
        listenerHub.addListener(listener);
    }

    /**
     * Start time names the segment's file; startFrame places it within the overall frame count.
     */
    private static class Segment {
        /**
         * 录制时间
         */
        long timeUs;
        /**
         * 开始帧数，结束帧数就是下一个片段开始帧数/正在录制的帧总数
         */
        int startFrame;

        private Segment(long timeUs, int startFrame) {
            this.timeUs = timeUs;
            this.startFrame = startFrame;
        }
    }

    /**
     * Turns the irregular camera stream into exactly one frame per tick of frameIntervalUs,
     * segment by segment.
     */
    private class FrameSortThread extends Thread {

        /**
         * Index of the last filled buffer slot; -1 means the buffer is empty.
         */
        private int lastIndex = -1;
        private long lastTimeUs = -1;
        // 33333.332us 约为30帧每秒时一帧的间隔
        private Frame buffer[] = new Frame[(int) Math.ceil((double) frameIntervalUs / 33333.332F)];
        /**
         * A frame within half an interval of the tick is on time: 16666 us at 30 fps. The buffer
         * above holds ceil(interval / 33333.332) frames: 1 at 30 or 60 fps, 2 at 24 or 15 fps, so
         * at 30 fps each accepted frame is emitted at once.
         */
        private long halfInterval = frameIntervalUs / 2L;

        @Override
        public void run() {
            while (true) {
                // True once the tick has reached the first queued end time.
                boolean switchSegment = !segmentEnds.isEmpty() && currentTimeUs >= segmentEnds.get(0);
                // Stop is checked before switching, so at the final end the last bucket gets its
                // null marker and the thread exits instead of waiting for another start; resetting
                // currentTimeUs makes addFrame refuse frames and lets the encoding thread finish.
                if (state == STATE_STOPPED && switchSegment) {
                    addFrameToSegment(segmentStartUs, null);
                    currentTimeUs = -1;
                    segmentStartUs = -1;
                    startTimeUs = -1;
                    segmentStarts.clear();
                    segmentEnds.clear();
                    pendingFrames.clear();
                    listenerHub.notifyRecordStopped();
                    Logger.debug(tag, "stop h264 record");
                    return;
                }
                if (switchSegment) {
                    // Paused: the end was reached but no resume start is queued yet, so the thread
                    // idles without reading frames.
                    if (segmentStarts.isEmpty()) {
                        SystemClock.sleep(1);
                        continue;
                    }
                    // Closes the previous bucket before opening the next, so the encoder finishes
                    // one file before starting another.
                    if (segmentStartUs != -1) {
                        addFrameToSegment(segmentStartUs, null);
                    }
                    segmentStartUs = segmentStarts.remove(0);
                    currentTimeUs = segmentStartUs;
                    segmentEnds.remove(0);
                    List<Frame> newFrameList = Collections.synchronizedList(new ArrayList<Frame>());
                    frameBuckets.put(segmentStartUs, newFrameList);
                    // The new segment begins at the current total frame count.
                    segments.add(new Segment(segmentStartUs, frameCount));

                }
                if (pendingFrames.isEmpty()) {
                    SystemClock.sleep(1);
                    continue;
                }
                Frame frame = pendingFrames.get(0);
                // Positive delay means the frame is older than the tick. Example at 30 fps with
                // tick T: a frame at T-20000 has delay 20000 and is dropped; one at T+20000 has
                // delay -20000 and belongs to a later tick; one at T+5000 is taken.
                long deltaTimeUs = getFrameDelay(frame);
                if (deltaTimeUs > halfInterval) {    //如果图像过时，则丢弃
                    pendingFrames.remove(0);
                    SystemClock.sleep(1);
                    continue;
                }
                // The early frame stays queued while the tick is filled from the buffer, or by
                // repeating lastFrame when the buffer is empty; the loop then retries it against
                // the next tick.
                if (deltaTimeUs < -halfInterval) {    //如果图像延后，则补帧
                    if (lastIndex == -1) {
                        if (lastFrame == null) {
                            SystemClock.sleep(1);
                            continue;
                        } else {
                            emitFrame(lastFrame);
                            continue;
                        }
                    } else {
                        emitNearestFrame();
                    }

                    continue;
                }

                // An on-time frame goes into the buffer, and a full buffer is resolved at once
                // into one emitted frame.
                pendingFrames.remove(0);
                buffer[++lastIndex] = frame;

                if (lastIndex >= buffer.length - 1) {
                    emitNearestFrame();
                }
            }

        }

        /**
         * Picks the buffered frame closest to the tick in either direction, ties keeping the
         * earlier one, then empties the buffer; callers only reach it with at least one frame
         * buffered, so an index is always found.
         */
        private void emitNearestFrame() {
            long minDelta = Long.MAX_VALUE;
            int nearestIndex = -1;
            for (int i = 0; i <= lastIndex; i++) {
                long delta = getFrameDelay(buffer[i]);
                if (Math.abs(delta) < Math.abs(minDelta)) {
                    minDelta = delta;
                    nearestIndex = i;
                }
            }
            emitFrame(buffer[nearestIndex]);
            clearBuffer();
        }

        /**
         * Each emit fills exactly one tick and advances the timeline, so a repeated frame can fill
         * several ticks.
         */
        private void emitFrame(Frame frame) {
            addFrameToSegment(segmentStartUs, frame);
            lastFrame = frame;
            currentTimeUs += frameIntervalUs;
        }

        private void clearBuffer() {
            for (int i = 0; i <= lastIndex; i++) {
                buffer[i] = null;
            }
            lastIndex = -1;
        }

        private long getFrameDelay(Frame frame) {
            return currentTimeUs - frame.getTimestamp();
        }

        /**
         * Logs the tick, the frame timestamp, its delay, the gap since the previously logged frame
         * and the frame's age now; the first call measures the gap against itself, giving 0.
         */
        private void logFrameTiming(Frame frame) {
            if (lastTimeUs == -1) {
                lastTimeUs = frame.getTimestamp();
            }
            Logger.debug("Tool", "cur = %d us, buffer = %d us, delay = %d us, lastDelay = %d us, sysDelay = %d us",
                    currentTimeUs, frame.getTimestamp(), getFrameDelay(frame), (frame.getTimestamp() - lastTimeUs), nowMicros() - frame.getTimestamp());
            lastTimeUs = frame.getTimestamp();
        }

    }

    /**
     * Writes each bucket to its own file, in the order frames were emitted into it.
     */
    private class EncodeThread extends Thread {

        @Override
        public void run() {
            Logger.debug(tag, "开始存放H264" + state);
            while (true) {
                // Exits only when no bucket remains and the sorting thread has reset
                // currentTimeUs, so every bucket filled before stop is written.
                if (frameBuckets.size() == 0) {
                    if (currentTimeUs == -1) {
                        Logger.debug(tag, "stop h264 encoder1");
                        frameBuckets.clear();
                        listenerHub.notifyEncodeFinished();
                        Logger.debug(tag, "结束存放H264");
                        return;
                    }
                    SystemClock.sleep(1);
                } else {
                    // Works on the bucket at index 0 until its null marker arrives; later buckets
                    // wait.
                    long currentKey = frameBuckets.keyAt(0);
                    List<Frame> frames = frameBuckets.get(currentKey);
                    if (frames.isEmpty()) {
                        SystemClock.sleep(1);
                        continue;
                    }
                    // The encoder opens on the bucket's first entry even when that entry is the
                    // null marker, so a segment without frames still starts and stops the encoder
                    // on its path.
                    if (!encoderStarted) {
                        startEncoder(getSegmentFilePath(currentKey));
                    }
                    Frame frame = frames.remove(0);
                    // Removing the bucket before stopping makes the next pass see the following
                    // bucket or the empty map.
                    if (frame == null) {//片段结束
                        frameBuckets.remove(currentKey);
                        stopEncoder();

                    } else encodeFrame(frame);

                }
            }
        }
    }
}
