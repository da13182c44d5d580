/*
 * Resamples camera frames to a fixed output rate and writes each recording segment to its own
 * H.264 file through the native encoder, joining the files on request. addFrame feeds a five-slot
 * queue. FrameSyncThread moves an output clock one interval per written frame, picks the queued
 * frame nearest each slot, and appends it to a per-segment bucket. EncoderThread drains buckets
 * oldest first, opening a file at a segment's first entry and closing it at the null entry that
 * ends it. Pause, resume and stop only append boundary times, which the sync thread consumes as
 * its clock reaches them.
 */
package com.dalvotix.bufu.shooting.audio;

import android.os.SystemClock;
import android.util.LongSparseArray;

import com.dalvotix.bufu.exceptions.FileNullErrorException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.bean.RecordVideoInfo;
import com.dalvotix.bufu.shooting.component.SurfaceRecordView;
import com.dalvotix.bufu.shooting.control.RecordControl;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.ixnono.magicfilter.camera.frame.Frame;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoRecordHelper implements RecordControl {

    /**
     * Capacity of pendingFrames; addFrame drops the oldest waiting frame once this many are
     * queued, so a slow sync thread holds at most five frames.
     */
    private static final int MAX_PENDING_FRAMES = 5;

    public static final int STATE_RECORDING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_STOPPED = 2;

    public static final String FILE_PREFIX = "record264";

    private int orientation;

    /**
     * Segment start time mapped to resampled frames awaiting encoding, with a null entry ending
     * the segment. LongSparseArray keeps keys sorted, so index 0 is the oldest open segment.
     */
    private LongSparseArray<List<Frame>> frameBuckets;

    private long segmentStartUs;
    private long pauseTimeUs;

    /**
     * Spacing of output slots in microseconds; 1000000 / 15 gives 66666 after integer division.
     */
    private long frameIntervalUs;

    /**
     * Segments in recording order, each with its start time and the frameCount at its start; frame
     * counts per segment are derived from consecutive starts.
     */
    private List<Segment> segments;

    private FrameSyncThread frameSyncThread;
    private EncoderThread encoderThread;

    private List<Frame> pendingFrames;
    /**
     * Most recent frame written to a bucket, repeated by the sync thread when a slot comes due
     * with nothing buffered.
     */
    private Frame lastFrame;

    private String TAG = "VideoRecordHelper";

    private boolean mirrored;

    private String outputDir;
    private SurfaceRecordView cameraView;

    /**
     * Non-null frames placed in buckets across all segments, incremented under lock in
     * addFrameToBucket.
     */
    private int frameCount;
    private final Object lock;
    private int state = STATE_STOPPED;
    private String sessionId;
    /**
     * Output clock in microseconds, the time of the next slot to fill. It is -1 before a start and
     * again after the sync thread exits; addFrame rejects frames and EncoderThread ends while it
     * is -1.
     */
    private long currentTimeUs = -1;
    /**
     * Bucket key and file-name part of the segment being filled; -1 until the first segment opens.
     */
    private long currentSegmentId = -1;

    /**
     * Boundary times consumed in order by FrameSyncThread: when its clock reaches the oldest stop
     * time, the next start time opens a new segment.
     */
    private final List<Long> pendingStartTimes;
    private final List<Long> pendingStopTimes;

    private boolean encoderStarted = false;
    private int encodedFrameCount;

    private PlayactMessageHandler muxer;

    public VideoRecordHelper(SurfaceRecordView cameraView, String outputDir) {
        this.cameraView = cameraView;
        this.outputDir = outputDir;
        sessionId = String.valueOf(System.currentTimeMillis());
        pendingFrames = Collections.synchronizedList(new ArrayList<Frame>(MAX_PENDING_FRAMES));
        frameBuckets = new LongSparseArray<>();
        segments = new ArrayList<>();
        lock = new Object();
        muxer = new PlayactMessageHandler();
        pendingStartTimes = new ArrayList<>();
        pendingStopTimes = new ArrayList<>();
    }

    /**
     * Continues a session from saved segments: the list is filled from the infos and frameCount
     * set to count. The state is paused with a stop time but no start time queued, so the sync
     * thread waits until resumeRecord supplies one. Returns without effect if count is 0 or no
     * infos are given.
     */
    public void startWithInfos(int count, RecordVideoInfo... recordVideoInfos) {
        if (count == 0 || recordVideoInfos == null || recordVideoInfos.length == 0) {
            return;
        }
        state = STATE_PAUSED;

        currentTimeUs = nowUs();
        pendingStopTimes.add(currentTimeUs);

        segmentStartUs = nowUs();
        pauseTimeUs = nowUs();

        frameCount = count;
        // Same output rate as startRecord.
        frameIntervalUs = 1000000 / 15;
        orientation = cameraView.getOrientation();
        mirrored = cameraView.isFrontCamera();

        for (RecordVideoInfo videoInfo : recordVideoInfos) {
            Segment segment = new Segment(videoInfo.getTimeUs(), videoInfo.getCount());
            segments.add(segment);
        }

        Util.workPrepare();

        frameSyncThread = new FrameSyncThread();
        frameSyncThread.start();

        encoderThread = new EncoderThread();
        encoderThread.start();
    }

    @Override
    public void startRecord() {
        // The dubbing screen records at the 15 fps its player and clips count in.
        startRecordAtFps(15);
    }

    public void startRecordAtFps(int fps) {
        if (state != STATE_STOPPED) {
            return;
        }

        ConditionalLogger.info(TAG, "record h264 start");
        segmentStartUs = nowUs();
        pauseTimeUs = -1;
        state = STATE_RECORDING;

        // At 15 fps this is 66666 us; at 30 fps 33333 us.
        frameIntervalUs = 1000000 / fps;
        currentTimeUs = segmentStartUs;
        // Both lists get the same time, so the sync thread finds its clock already at the first
        // stop and opens the first segment at this time; no null is posted first because
        // currentSegmentId is still -1.
        pendingStartTimes.add(currentTimeUs);
        pendingStopTimes.add(currentTimeUs);

        frameCount = 0;
        orientation = cameraView.getOrientation();
        mirrored = cameraView.isFrontCamera();

        Util.workPrepare();

        frameSyncThread = new FrameSyncThread();
        frameSyncThread.start();

        encoderThread = new EncoderThread();
        encoderThread.start();
    }

    @Override
    public void resumeRecord() {
        if (state != STATE_PAUSED) {
            return;
        }

        ConditionalLogger.info(TAG, "record h264 resume");

        segmentStartUs = nowUs();
        pauseTimeUs = -1;
        // The sync thread opens a segment keyed by this time once its clock reaches the pending
        // pause time.
        pendingStartTimes.add(segmentStartUs);

        state = STATE_RECORDING;
    }

    @Override
    public void pauseRecord() {
        if (state == STATE_RECORDING) {
            ConditionalLogger.info(TAG, "record h264 pause");
            // Frames up to this time are still resampled into the current segment; the sync thread
            // then waits for a start time.
            pauseTimeUs = nowUs();
            pendingStopTimes.add(pauseTimeUs);
            state = STATE_PAUSED;
        }
    }

    @Override
    public void stopRecord() {
        if (state != STATE_STOPPED) {
            ConditionalLogger.info(TAG, "record h264 stop");
            pauseTimeUs = nowUs();
            pendingStopTimes.add(pauseTimeUs);

            state = STATE_STOPPED;

            // The threads are not interrupted; they exit on their own once the sync thread's clock
            // reaches the oldest stop time and the encoder has no buckets left.
            encoderThread = null;
            frameSyncThread = null;

            lastFrame = null;
            pendingFrames.clear();
        }
    }

    @Override
    public void release() {
        muxer.release();
        stopRecord();
    }

    @Override
    public void deleteLastSegment() {
        if (!segments.isEmpty()) {
            removeSegment(segments.size() - 1);
        }
    }

    /**
     * Removes the first segment whose start time equals timeUs; with no match nothing changes.
     */
    public void deleteSegmentByTime(long timeUs) {
        int size = segments.size();

        for (int i = 0; i < size; i++) {
            Segment segment = segments.get(i);
            if (segment.timeUs == timeUs) {
                removeSegment(i);
                return;
            }
        }
    }

    /**
     * Its frames span from its start index to the next segment's start, or to frameCount if it is
     * last; later starts shift down by that amount. Example: starts 0, 30, 75 with frameCount 100,
     * removing index 1 takes 45 frames, leaving frameCount 55 and starts 0, 30. Files and buckets
     * are not touched.
     */
    private void removeSegment(int i) {
        if (segments.isEmpty() || i >= segments.size()) {
            return;
        }

        int endFrameIndex = frameCount;
        if (i < segments.size() - 1) {
            endFrameIndex = segments.get(i + 1).startFrameIndex;
        }

        int removed = endFrameIndex - segments.get(i).startFrameIndex;
        frameCount -= removed;
        segments.remove(i);
        for (int j = i; j < segments.size(); j++) {
            segments.get(j).startFrameIndex -= removed;
        }
    }

    public int getSegmentCount() {
        return segments.size();
    }

    public int getLastSegmentFrames() {
        // Frames from the last segment's start to frameCount; 0 with no segments.
        return segments.isEmpty() ? 0 : frameCount - segments.get(segments.size() - 1).startFrameIndex;
    }

    /**
     * A single segment's file is returned as is. Otherwise every segment file must exist,
     * zero-length files are left out, and the rest are joined natively into outputDir plus
     * ".h264", throwing FileNullErrorException on a nonzero result. The segment list is cleared on
     * success.
     */
    public String mergeSegments() throws FileNullErrorException {
        String hFile;
        if (segments.size() == 1) {
            long ts = segments.get(0).timeUs;
            hFile = requireSegmentFile(ts);
            segments.clear();
        } else {
            List<String> filenames = new ArrayList<>();
            for (Segment seg : segments) {
                String filename = requireSegmentFile(seg.timeUs);

                File f = new File(filename);
                if (f.length() > 0) {
                    filenames.add(filename);
                }
            }

            EncodeH264.proH264(filenames.size());
            for (String filename : filenames) {
                EncodeH264.addH264(filename);
            }

            hFile = outputDir + ".h264";
            int ret = EncodeH264.joinH264(hFile);
            if (ret != 0) {
                throw new FileNullErrorException("视频合成出错，请重试！");
            }

            segments.clear();
        }

        return hFile;
    }

    public String getSegmentPathAt(int index) {
        Segment seg = segments.get(index);
        return getTempFileName(seg.timeUs);
    }

    /**
     * Bare name with FILE_PREFIX; unlike getSegmentFilePath it carries no outputDir.
     */
    public String getTempFileName(long ts) {
        return FILE_PREFIX + sessionId + ts + ".h264";
    }

    private String requireSegmentFile(long ts) throws FileNullErrorException {
        String filename = getSegmentFilePath(ts);
        File f = new File(filename);
        if (!f.exists()) {
            throw new FileNullErrorException("视频文件为空，请重新录制！");
        }
        return filename;
    }

    /**
     * Path EncoderThread writes for the segment keyed ts, and the one requireSegmentFile checks.
     */
    public String getSegmentFilePath(long ts) {
        return outputDir + sessionId + ts + ".h264";
    }

    public long getSegmentStartUsAt(int index) {
        return segments.get(index).timeUs;
    }

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Returns the segment's start frame index, not its length.
     */
    public int getSegmentFrames(int index) {
        return segments.get(index).startFrameIndex;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public Object getLock() {
        return lock;
    }

    public long getSegmentStartUs() {
        return segmentStartUs;
    }

    public long getPauseTimeUs() {
        return pauseTimeUs;
    }

    @Override
    public boolean addFrame(Frame frame) {
        if (currentTimeUs == -1) {
            return false;
        }
        if (lastFrame == null) {
            lastFrame = frame;
        }

        synchronized (pendingFrames) {
            if (pendingFrames.size() >= MAX_PENDING_FRAMES) {
                pendingFrames.remove(0);
            }
            pendingFrames.add(frame);
        }

        return true;
    }

    /**
     * Ignored when the bucket is gone or was never created, as with key -1. Only non-null frames
     * raise frameCount and send progress; the end marker does not.
     */
    private void addFrameToBucket(long segmentId, Frame frame) {
        synchronized (lock) {
            List<Frame> list = frameBuckets.get(segmentId);
            if (list != null) {
                list.add(frame);
                if (frame != null) {
                    ++frameCount;
                    muxer.sendProgress(frameCount);
                }
            }
        }
    }

    /**
     * Opens the encoder once until finishEncoder. Width and height swap when orientation is not 1,
     * then go out as height, width: goal 720 by 1280 with orientation 0 passes 720, 1280; with
     * orientation 1 it passes 1280, 720.
     */
    private void startEncoder(String outputPath) {
        if (!encoderStarted) {
            int width = cameraView.getGoalWidth();
            int height = cameraView.getGoalHeight();
            if (orientation != 1) {
                int temp = height;
                height = width;
                width = temp;
            }

            MakeVideo.setIsAddLogo(1);
            EncodeH264.startRecordH264(outputPath, height, width, orientation, mirrored);

            encoderStarted = true;
        }
    }

    private void encodeFrame(Frame frame) {
        // Only type 0 frames reach the encoder, yet every frame is counted. A nonzero native
        // result goes out as a message through the muxer's path listener, and encoding goes on.
        if (encoderStarted) {
            switch (frame.getType()) {
                case 0:
                    int ret = EncodeH264.addDetailFrameByBuffH264(frame.getData(), frame.getWidth(), frame.getHeight(),
                            cameraView.getGoalWidth(), cameraView.getGoalHeight(), frame.isFrontCamera());
                    if (ret != 0) {
                        muxer.sendPath("请确认已经赋予文件读写权限！");
                    }
                    break;
            }
            ++encodedFrameCount;
            ConditionalLogger.info(TAG, "add frame count = [" + frameCount + "] total = [" + encodedFrameCount + "]");
        }
    }

    private void finishEncoder() {
        // Resetting encoderStarted lets the next bucket open its own file.
        if (encoderStarted) {
            encodedFrameCount = 0;
            EncodeH264.finishRecordH264();
            muxer.sendReady();
            encoderStarted = false;
        }
    }

    private void releaseGlRecord() {
        EncodeH264.glRecordFrameRelease();
    }

    private long nowUs() {
        return System.nanoTime() / 1000;
    }

    /**
     * Ends only when the sync thread has set the clock to -1 and no buckets remain; segments are
     * encoded strictly in start-time order.
     */
    private class EncoderThread extends Thread {

        @Override
        public void run() {
            ConditionalLogger.info(TAG, "开始存放H264" + state);

            while (true) {
                boolean noBuckets;
                synchronized (lock) {
                    noBuckets = frameBuckets.size() == 0;
                }
                if (noBuckets) {
                    if (currentTimeUs == -1) {
                        ConditionalLogger.info(TAG, "stop h264 encoder1");
                        synchronized (lock) {
                            frameBuckets.clear();
                        }
                        releaseGlRecord();
                        muxer.sendDone();
                        break;
                    } else {
                        SystemClock.sleep(1);
                        continue;
                    }
                }

                long currentSegmentId;
                List<Frame> frames;
                boolean filling;
                synchronized (lock) {
                    currentSegmentId = frameBuckets.keyAt(0);
                    frames = frameBuckets.get(currentSegmentId);
                    // An empty list means the sync thread has appended nothing since the last
                    // entry was taken, so the file is not opened or closed yet.
                    filling = frames.isEmpty();
                }
                if (filling) {
                    SystemClock.sleep(1);
                    continue;
                }

                if (!encoderStarted) {
                    // The file is named by the bucket key, equal to the Segment's timeUs, so
                    // requireSegmentFile finds it later. A segment whose only entry is the null
                    // marker opens and at once closes its file; mergeSegments leaves out
                    // zero-length files.
                    startEncoder(getSegmentFilePath(currentSegmentId));
                }

                // a null entry marks the end of a segment
                Frame frame;
                synchronized (lock) {
                    frame = frames.remove(0);
                    if (frame == null) {
                        // Removing the finished bucket lets keyAt(0) move to the next segment.
                        frameBuckets.remove(currentSegmentId);
                    }
                }
                if (frame == null) {
                    finishEncoder();
                } else {
                    encodeFrame(frame);
                }
            }

            ConditionalLogger.info(TAG, "结束存放H264");
        }
    }

    /**
     * Fills output slots at frameIntervalUs spacing from pendingFrames, buffering frames that fall
     * within half an interval of the current slot.
     */
    private class FrameSyncThread extends Thread {

        private int bufferedCount = -1;
        private Frame[] frameBuffer;
        private long lastBufferTimeUs = -1;

        public FrameSyncThread() {
            // one slot per 30 fps camera frame within an output frame interval
            int bufferSize = (int) Math.ceil((double) frameIntervalUs / (1000000f / 30));
            frameBuffer = new Frame[bufferSize];
        }

        /**
         * Set before the constructor body runs, from the outer frameIntervalUs assigned before the
         * thread is created.
         */
        private long halfIntervalUs = frameIntervalUs / 2;

        @Override
        public void run() {
            while (true) {
                boolean stop = !pendingStopTimes.isEmpty() && currentTimeUs >= pendingStopTimes.get(0);

                // Leaves the loop only once stopped and the clock has reached the oldest pending
                // stop time.
                if (state == STATE_STOPPED && stop) {
                    break;
                }

                if (stop) {
                    if (pendingStartTimes.isEmpty()) {
                        SystemClock.sleep(1);
                        continue;
                    }

                    // Ends the previous segment with the null marker before switching.
                    if (currentSegmentId != -1) {
                        addFrameToBucket(currentSegmentId, null);
                    }

                    currentSegmentId = pendingStartTimes.remove(0);
                    // The clock jumps to the start time, so no slots are generated for the paused
                    // span.
                    currentTimeUs = currentSegmentId;
                    pendingStopTimes.remove(0);

                    List<Frame> frames = new ArrayList<>();
                    synchronized (lock) {
                        frameBuckets.put(currentSegmentId, frames);
                    }
                    segments.add(new Segment(currentSegmentId, frameCount));
                }

                Frame frame;
                synchronized (pendingFrames) {
                    // Peeks only; a frame leaves the queue when dropped or buffered, so a future
                    // frame can wait across several slots.
                    frame = pendingFrames.isEmpty() ? null : pendingFrames.get(0);
                }
                if (frame == null) {
                    SystemClock.sleep(1);
                    continue;
                }

                long delta = frameDelta(frame);

                // delta is the clock minus frame.getTimestamp(). Above +half interval, the frame is
                // discarded; at 15 fps, 33333 us is the limit. Below -half interval, the slot is
                // filled from the buffer, or by repeating lastFrame, and the frame stays pending.
                // Within the band, the frame is buffered as a candidate.
                if (delta > halfIntervalUs) {
                    // More than half an interval older than the slot, so already past.
                    pendingFrames.remove(frame);
                    SystemClock.sleep(1);
                } else if (delta < -halfIntervalUs) {
                    // Example at 15 fps: clock 1000000 and frame at 1050000 give delta -50000, so
                    // this slot is filled and the clock moves to 1066666; then delta 16666 lies in
                    // the band and the frame is buffered. With nothing buffered, lastFrame is
                    // repeated, or the thread waits with the clock unmoved.
                    if (bufferedCount == -1) {
                        if (lastFrame == null) {
                            SystemClock.sleep(1);
                        } else {
                            writeFrame(lastFrame);
                        }
                    } else {
                        writeClosestFrame();
                    }
                } else {
                    pendingFrames.remove(frame);
                    frameBuffer[++bufferedCount] = frame;
                    // A full buffer is written at once without waiting for a later frame.
                    if (bufferedCount >= frameBuffer.length - 1) {
                        writeClosestFrame();
                    }
                }
            }

            // Closes the last segment; the -1 clock then lets EncoderThread exit once buckets are
            // drained.
            addFrameToBucket(currentSegmentId, null);

            currentTimeUs = -1;
            currentSegmentId = -1;
            segmentStartUs = -1;

            pendingStartTimes.clear();
            pendingStopTimes.clear();
            ConditionalLogger.info(TAG, "stop h264 record");
        }

        /**
         * Writes the buffered frame whose timestamp is nearest the slot, the earliest on ties,
         * then empties the buffer. Both callers reach it with at least one frame buffered.
         */
        private void writeClosestFrame() {
            long smallestDelta = Long.MAX_VALUE;
            int frameIndex = -1;

            for (int i = 0; i <= bufferedCount; i++) {
                Frame frame = frameBuffer[i];
                long delta = frameDelta(frame);
                if (Math.abs(delta) < Math.abs(smallestDelta)) {
                    smallestDelta = delta;
                    frameIndex = i;
                }
            }

            Frame frame = frameBuffer[frameIndex];
            writeFrame(frame);
            clearBuffer();
        }

        private void writeFrame(Frame frame) {
            addFrameToBucket(currentSegmentId, frame);
            lastFrame = frame;

            // Every written frame, buffered or repeated, advances the clock by exactly one
            // interval.
            currentTimeUs += frameIntervalUs;
        }

        private void clearBuffer() {
            for (int i = 0; i <= bufferedCount; i++) {
                frameBuffer[i] = null;
            }

            bufferedCount = -1;
        }

        private long frameDelta(Frame frame) {
            return currentTimeUs - frame.getTimestamp();
        }

        private void logFrameTiming(Frame frame) {
            if (lastBufferTimeUs == -1) {
                lastBufferTimeUs = frame.getTimestamp();
            }

            ConditionalLogger.info("Tool", "cur = %d us, buffer = %d us, space = %d us, lastSpace = %d us",
                    currentTimeUs,
                    frame.getTimestamp(),
                    frameDelta(frame),
                    frame.getTimestamp() - lastBufferTimeUs);
            lastBufferTimeUs = frame.getTimestamp();
        }
    }

    public void addMuxerListener(PlayactMessageHandler.ProgressListener progressListener) {
        muxer.setProgressListener(progressListener);
    }

    public void addMuxerListener(PlayactMessageHandler.ReadyListener readyListener) {
        muxer.setReadyListener(readyListener);
    }

    public void addMuxerListener(PlayactMessageHandler.DoneListener doneListener) {
        muxer.setDoneListener(doneListener);
    }

    public void addMuxerListener(PlayactMessageHandler.PathListener pathListener) {
        muxer.setPathListener(pathListener);
    }

    private static class Segment {
        /**
         * timeUs is the segment's start time, bucket key and file-name part; startFrameIndex is
         * the total frame count when it began.
         */
        long timeUs;
        int startFrameIndex;

        private Segment(long timeUs, int startFrameIndex) {
            this.timeUs = timeUs;
            this.startFrameIndex = startFrameIndex;
        }
    }
}
