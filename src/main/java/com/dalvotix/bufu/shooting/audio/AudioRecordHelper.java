/*
 * Records microphone PCM and encodes it into AAC files, one per timeline segment. RecordLoop reads
 * buffers on its own thread, asks the TimeSource for the current segment time and queues copies
 * under that time in chunksByTime, ending each segment with a null entry. EncodeLoop, on a second
 * thread, drains the oldest queued segment into the native AAC encoder as outputPath + sessionId +
 * time + .aac. markers lists segment times for the lookup, removal and buildAudioFile methods, and
 * timeOffset sums the milliseconds stored. setTimeSource must be called before either loop starts,
 * because both call the source without a null check.
 */
package com.dalvotix.bufu.shooting.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.LongSparseArray;

import com.dalvotix.bufu.exceptions.FileNullErrorException;
import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.shooting.bean.RecordAudioInfo;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioRecordHelper {
    // AudioRecord 参数配置
    private static final int SOURCE_MIC = MediaRecorder.AudioSource.MIC;    // 音频源
    private static final int SAMPLE_RATE = 44100;   // 采样率
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;    // 音频通道
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 音频格式

    private static final int STATE_PAUSED = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_STOPPED = 2;

    private final String TAG = "AudioRecordView";
    /**
     * RecordLoop reacts only to STATE_STOPPED; it does not tell paused and recording apart.
     */
    private volatile int state;
    private Thread recordThread;
    private Thread encodeThread;
    private AudioRecord audioRecord;
    /**
     * After the constructor this equals chunkCount times 2048 bytes, which EncodeLoop relies on
     * when it splits each buffer.
     */
    private int bufferSize;
    private volatile boolean released;
    private volatile boolean running;
    private String outputPath;
    private String sessionId;
    private boolean encoderStarted;
    private MessageHandler handler;
    private TimeSource timeSource;


    /**
     * Segment times in the order segments were opened or restored.
     */
    private List<Marker> markers;

    /**
     * Queued buffers per segment time, where a null entry ends a segment. LongSparseArray keeps
     * keys sorted, so keyAt(0) is the earliest segment. Access is guarded by locking the array
     * itself.
     */
    private LongSparseArray<List<byte[]>> chunksByTime;

    private int chunkCount = 1;

    /**
     * True while RecordLoop has an open segment. EncodeLoop can exit only once this is false.
     */
    private volatile boolean isRecording = false;
    /**
     * Key of the open segment, or -1 once it is closed.
     */
    private volatile long currentTime;

    private volatile long timeOffset;

    public AudioRecordHelper(String path) {
        this.currentTime = 0;
        state = STATE_STOPPED;
        released = false;
        running = false;
        encoderStarted = false;
        outputPath = path;
        handler = new MessageHandler();
        sessionId = String.valueOf(System.currentTimeMillis());
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        // round the buffer up to a whole number of 2048-byte chunks
        int align = 0x800;
        // Example: a minimum of 3584 bytes ends the loop with align 4096 and chunkCount 2, while a
        // minimum of 2048 or less keeps 2048 and 1.
        while (align < bufferSize) {
            chunkCount++;
            align += 0x800;
        }
        bufferSize = align;

        chunksByTime = new LongSparseArray<>();
        markers = Collections.synchronizedList(new ArrayList<Marker>());
        try {
            // If construction throws, audioRecord stays null and the text listener is called on
            // this thread.
            audioRecord = new AudioRecord(SOURCE_MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
        } catch (Exception e) {
            e.printStackTrace();
            handler.dispatchText("请确认已赋予音频权限");
        }
    }


    public void startRecording() {
        if (!running) {
            running = true;
            recordThread = new Thread(new RecordLoop());
            recordThread.start();
        }
    }

    /**
     * The loop ends after its current read returns and closes the segment it was storing.
     */
    public void stopRecording() {
        if (running) {
            running = false;
            audioRecord.stop();
        }
    }

    /**
     * Continues a restored session. State becomes recording, timeOffset takes the saved total,
     * currentTime takes the source's time, and the infos' times become markers before a new
     * EncodeLoop starts. A zero offset or no infos does nothing.
     */
    public void startWithInfos(long timeOffset,RecordAudioInfo...audios){
        if(timeOffset != 0 && audios != null && audios.length != 0){
            Util.workPrepare();
            state  = STATE_RECORDING;
            this.timeOffset = timeOffset;
            currentTime = timeSource.currentTime();
            isRecording = true;
            for(RecordAudioInfo audio:audios){
                markers.add(new Marker(audio.getTime()));
            }
            encodeThread = new Thread(new EncodeLoop());
            encodeThread.start();
        }
    }

    /**
     * Acts only from STATE_STOPPED: it moves to paused, zeroes timeOffset and starts a fresh
     * EncodeLoop. Calling it again before stopTimeline does nothing.
     */
    public void finishEncoding() {
        if (state == STATE_STOPPED) {
            state = STATE_PAUSED;
            timeOffset = 0;
            Util.workPrepare();
            encodeThread = new Thread(new EncodeLoop());
            encodeThread.start();
        }
    }


    public void resumeRecording() {
        if (state == STATE_PAUSED) {
            state = STATE_RECORDING;
        }
    }

    public void pauseRecording() {
        if (state == STATE_RECORDING) {
            state = STATE_PAUSED;
        }
    }

    public void stopTimeline() {
        if (state != STATE_STOPPED) {
            state = STATE_STOPPED;
        }
    }

    /**
     * The released flag ends RecordLoop. Stop and release share one try, so any exception,
     * including one from a recorder that failed to construct, is printed and ignored.
     */
    public void release() {
        released = true;
        stopTimeline();
        try {
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeLast() {
        if (!markers.isEmpty()) {
            removeAt(markers.size() - 1);
        }
    }

    /**
     * Removes only the first marker with that time; queued data and the segment's file are left as
     * they are.
     */
    public void removeByTime(long timestamp) {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).time == timestamp) {
                removeAt(i);
                break;
            }
        }
    }

    /**
     * Indices at or past the end are ignored.
     */
    public void removeAt(int index) {
        if (markers.isEmpty() || index >= markers.size()) {
            return;
        }
        markers.remove(index);
    }


    public int getMarkerCount() {
        return markers.size();
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public String getFilePathAt(int index) {
        return getFilePath(markers.get(index).time);
    }

    public long getTimeAt(int index) {
        return markers.get(index).time;
    }

    /**
     * With one marker, that segment's file is returned as is. Otherwise the native joiner is given
     * the count and then each file in marker order, and writes outputPath + .aac; a non-zero
     * result is thrown as FileNullErrorException. A missing segment file throws before joining,
     * and markers are cleared only on success.
     */
    public String buildAudioFile() throws FileNullErrorException {
        String path;
        if (markers.size() == 1) {
            path = getExistingFile(markers.get(0).time);
            markers.clear();
        } else {
            EncodeH264.proAAC(markers.size());
            // Iterates a copy, so markers added or removed on other threads do not disturb the
            // loop.
            for (Marker marker : new ArrayList<>(markers)) {
                EncodeH264.addAAC(getExistingFile(marker.time));
            }
            path = outputPath + ".aac";
            if (EncodeH264.joinAAC(path)  != 0) {
                throw new FileNullErrorException("音频合成出错，请重试！");
            }
            markers.clear();
        }
        return path;
    }

    public String getFilePath(long timestamp) {
        // Example: outputPath /x/a, sessionId 1700 and time 5 give /x/a17005.aac, with no
        // separators inserted.
        return outputPath  + sessionId + timestamp + ".aac";
    }

    private String getExistingFile(long time) throws FileNullErrorException {
        String filePath = getFilePath(time);
        if (!new File(filePath).exists()) {
            throw new FileNullErrorException("音频文件为空，请重新录制！");
        }
        return filePath;
    }

    /**
     * Allows one open file at a time. addPcm drops data and finishAacRecord does nothing while no
     * file is open.
     */
    private void startAacRecord(String filePath) {
        if (!encoderStarted) {
            encoderStarted = true;
            EncodeH264.startAACRecord(filePath);
        }
    }

    private void addPcm(byte[] data) {
        if (encoderStarted) {
            EncodeH264.addPcmBuff(data);
        }
    }

    private void finishAacRecord() {
        if (encoderStarted) {
            encoderStarted = false;
            EncodeH264.AACRecordFinish();
        }
    }


    /**
     * Runs until the timeline ends, sleeping 1 ms whenever there is nothing to encode.
     */
    private class EncodeLoop implements Runnable {
        private final int chunkSize = 0x800;

        @Override
        public void run() {
            byte[] buffer = new byte[chunkSize];
            long timestamp;
            while (true) {
                timestamp = timeSource.currentTime();
                int queued;
                synchronized (chunksByTime) {
                    queued = chunksByTime.size();
                }
                // Exits only when nothing is queued, the source returns -1 and RecordLoop has
                // closed its segment.
                if (queued == 0) {
                    if (timestamp == -1 && !isRecording) {
                        synchronized (chunksByTime) {
                            chunksByTime.clear();
                        }
                        handler.notifyDone();
                        ConditionalLogger.info(TAG, "stop audio encoder");
                        break;
                    } else {
                        SystemClock.sleep(1);
                    }
                } else {
                    long time;
                    List<byte[]> data;
                    synchronized (chunksByTime) {
                        // The earliest segment is encoded first, and its file is opened on its
                        // first buffer.
                        time = chunksByTime.keyAt(0);
                        data = chunksByTime.get(time);
                    }
                    byte[] source;
                    // An empty list means RecordLoop has not yet queued more for this segment.
                    if (data.isEmpty()) {
                        SystemClock.sleep(1);
                    } else {
                        if (!encoderStarted) {
                            startAacRecord(getFilePath(time));
                        }
                        source = data.remove(0);
                        if (source == null) {
                            // 读取到结束标记
                            synchronized (chunksByTime) {
                                chunksByTime.remove(time);
                            }
                            finishAacRecord();
                            continue;
                        }
                        // Example: a 4096-byte buffer with chunkCount 2 is fed as bytes 0 to 2047
                        // and then 2048 to 4095, through one reused 2048-byte array.
                        for (int i = 0; i < chunkCount; i++) {
                            System.arraycopy(source, i * chunkSize, buffer, 0, chunkSize);
                            addPcm(buffer);
                        }
                    }
                }
            }
        }
    }

    private class RecordLoop implements Runnable {
        final byte[] buffer = new byte[bufferSize];
        /**
         * Buffer bytes over 88200 bytes per second; 4096 bytes give about 46.44 ms.
         */
        final float chunkDurationMs = bufferSize * 1000f / (SAMPLE_RATE * 2);
        private float pendingMs;

        @Override
        public void run() {
            try {
                audioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                handler.dispatchText("请确认已赋予音频权限");
                return;
            }
            int bytes, chunk = 0;
            while (!released && running) {
                // Blocks until a buffer is read or stopRecording stops the recorder.
                bytes = audioRecord.read(buffer, 0, bufferSize);
                long timestamp = timeSource.currentTime();
                // Only STATE_STOPPED or a -1 time closes the open segment, and the buffer just
                // read is dropped.
                if (state == STATE_STOPPED || timestamp == -1) {
                    if (isRecording) {
                        ConditionalLogger.info(TAG, "stop audio record");
                        appendChunk(currentTime, null);
                        currentTime = -1;
                        isRecording = false;
                    }
                    SystemClock.sleep(1);
                    continue;
                } else if (!isRecording) {
                    ConditionalLogger.info(TAG, "start audio record");
                    chunk = 0;
                    isRecording = true;
                }
                // A new time closes the previous segment with null and opens an empty list and a
                // marker. For example, times 5, 5, 9 give one segment at 5 that closes when 9
                // appears.
                if (currentTime != timestamp) {
                    if (currentTime != -1) {
                        appendChunk(currentTime, null);
                    }
                    currentTime = timestamp;
                    List<byte[]> chunks = Collections.synchronizedList(new ArrayList<byte[]>());
                    synchronized (chunksByTime) {
                        chunksByTime.put(currentTime, chunks);
                    }
                    markers.add(new Marker(currentTime));
                }

                long endTime = timeSource.endTime();
                long toTime = nowMicros();

                // The times are compared with System.nanoTime in microseconds. Buffers read before
                // the segment's time, or at or after a set end time, are dropped, and an end time
                // of -1 means no limit.
                if(toTime < timestamp || (endTime != -1 && toTime >= endTime)){
                    SystemClock.sleep(1);
                    continue;
                }

                // A short first read of a segment is treated as missing permission and is not
                // stored. Reads returning a negative error code, such as -3,
                // AudioRecord.ERROR_INVALID_OPERATION, are also skipped.
                if (bytes != bufferSize && chunk == 0) {
                    handler.dispatchText("请确认已赋予音频权限");
                } else if(bytes >= 0) {
                    appendChunk(currentTime, buffer);
                }
                // Counts stored reads since recording last started, so only the first one after a
                // start is checked for shortness.
                chunk++;

            }
            // A stop or release can end the loop in the middle of a segment: its key is closed as
            // on a stopped timeline, so EncodeLoop finishes that file and can end.
            if (isRecording) {
                appendChunk(currentTime, null);
                currentTime = -1;
                isRecording = false;
            }
        }

        /**
         * Does nothing if the time has no list, as with -1 or a key the encoder already removed.
         * The buffer is copied because RecordLoop reuses its own.
         */
        private void appendChunk(long time, byte[] sourceBytes) {
            List<byte[]> chunks;
            synchronized (chunksByTime) {
                chunks = chunksByTime.get(time);
            }
            if (chunks == null) {
                return;
            }
            byte[] buffer = null;
            if (sourceBytes != null) {
                buffer = new byte[bufferSize];
                System.arraycopy(sourceBytes, 0, buffer, 0, bufferSize);
                // Whole milliseconds go to timeOffset and the fraction is carried to the next
                // chunk, so 46.4 ms per chunk does not drift.
                pendingMs += chunkDurationMs;
                long wholeMs = (long) pendingMs;
                timeOffset += wholeMs;
                pendingMs -= wholeMs;
            }
            chunks.add(buffer);
        }
    }

    /**
     * Monotonic clock, not wall time, so TimeSource values must use the same base to pass the
     * check in RecordLoop.
     */
    private long nowMicros() {
        return System.nanoTime() / 1000;
    }

    public void setTimeSource(TimeSource timeSource) {
        this.timeSource = timeSource;
    }


    public void setDoneListener(MessageHandler.DoneListener listener) {
        handler.setDoneListener(listener);
    }

    public void setTextListener(MessageHandler.TextListener textListener) {
        handler.setTextListener(textListener);
    }

    private class Marker {
        private long time;

        private Marker(long time) {
            this.time = time;
        }
    }

    /**
     * currentTime gives the active segment time or -1 for none, and endTime gives a limit on the
     * same clock or -1 for none.
     */
    public interface TimeSource {
        long currentTime();
        long endTime();
    }
}
