package com.dalvotix.bufu.component;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.dalvotix.bufu.jniinterface.EncodeH264;

/**
 * The microphone of the older record screen (shooting/activity/RecordVideoActivity): while
 * recording it reads 44.1 kHz mono 16-bit PCM on its own thread and hands it, in 2048-byte pieces,
 * to the AAC record the screen opened (EncodeH264.startAACRecord). While paused it keeps reading
 * and drops what it reads. A read that fails is reported to the listener.
 */
public class AudioRecorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int PIECE = 0x800;

    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;
    private volatile boolean paused;
    private OnErrorListener listener;

    public void setListener(OnErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Throws when the microphone can't be opened (no permission, in use).
     */
    public void start() throws Exception {
        if (running) {
            return;
        }
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, FORMAT), PIECE);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, FORMAT, size);
        audioRecord.startRecording();
        running = true;
        paused = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] piece = new byte[PIECE];
                while (running) {
                    int read = audioRecord.read(piece, 0, PIECE);
                    if (read < 0) {
                        if (listener != null) {
                            listener.onError("录制音频失败，请确定给予权限");
                        }
                        return;
                    }
                    if (!paused && read == PIECE) {
                        EncodeH264.addPcmBuff(piece);
                    }
                }
            }
        });
        thread.start();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Returns once the reading thread has ended, so no piece is added after the record is closed.
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public interface OnErrorListener {
        void onError(String message);
    }
}
