/*
 * Plays an audio file through an AudioTrack at a chosen speed. A native decoder opened with the
 * path and speed supplies 16-bit mono PCM at 44100 Hz, which PlayerThread reads in 2048-byte
 * chunks and writes to the track. A synchronized start takes the player out of STATE_IDLE, and
 * pause and resume switch between playing and paused. stop returns it to idle and releases the
 * track, after which the thread frees the decoder and posts the done notice. position counts bytes
 * written, and timestamps holds byte positions that seekToPrevious steps back to.
 */
package com.dalvotix.bufu.shooting.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import com.dalvotix.bufu.jniinterface.AudioUtil;
import com.dalvotix.bufu.shooting.bean.RecordAudioInfo;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    /**
     * 2048 bytes is 1024 mono 16-bit samples, about 23 ms at 44100 Hz.
     */
    private final int chunkSize = 0x800;
    private final int sampleRate = 44100;
    private final int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private int minBufferSize;
    private byte[] buffer;
    private MessageHandler handler;
    private Thread playThread;
    private AudioTrack audioTrack;
    /**
     * Restore points as byte positions, oldest first: 0 at start, then the position at each
     * resume, or the given times after playWithInfo.
     */
    private List<Long> timestamps;

    private int state = STATE_IDLE;
    /**
     * Counts output bytes, not source bytes, which is why seekTo multiplies by speed.
     */
    private long position;
    private float speed;

    public AudioPlayerHelper() {
        handler = new MessageHandler();
        buffer = new byte[chunkSize];
        timestamps = new ArrayList<>();
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    /**
     * Restores a session: it starts paused, moves to the given byte position and replaces the
     * restore points with the infos' times. A zero duration or no infos does nothing.
     */
    public void playWithInfo(String path, float speed, long duration,RecordAudioInfo...audioInfos){
        if(duration != 0 && audioInfos != null && audioInfos.length != 0){
            ConditionalLogger.info(TAG,"AudioPlayer reset");
            startPlayback(STATE_PAUSED, path, speed);
            position = duration;
            seekTo(position);
            timestamps.clear();
            for(RecordAudioInfo info : audioInfos){
                timestamps.add(info.getTime());
            }
        }
    }

    public void play(String path, float speed) {
        startPlayback(STATE_PLAYING, path, speed);
    }

    /**
     * Shares its lock with the release block at the end of PlayerThread, so a new decoder init
     * does not interleave with an old thread freeing it. It does nothing unless idle. If the track
     * cannot be built or the native init returns a negative value, the text listener is called
     * directly on this thread and the state stays idle.
     */
    private synchronized void startPlayback(int nextState, String path, float speed) {
        if (state == STATE_IDLE) {
            ConditionalLogger.log(TAG, "AudioPlayer start");
            this.speed = speed;
            try {
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
            } catch (Exception e) {
                e.printStackTrace();
                handler.dispatchText("请确认已赋予音频权限！");
                return;
            }
            if (AudioUtil.variableSpeedAudioInit(path, speed) < 0) {
                handler.dispatchText("初始化音频失败，请重试！");
                audioTrack.release();
                audioTrack = null;
            } else {
                audioTrack.play();
                timestamps.clear();
                timestamps.add(0L);
                position = 0;
                // The state is set before the thread starts: its loop ends at once while IDLE.
                state = nextState;
                playThread = new PlayerThread();
                playThread.start();
            }

        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            ConditionalLogger.log(TAG, "AudioPlayer pause");
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            ConditionalLogger.log(TAG, "AudioPlayer resume");
            // Marks where this playing stretch begins. For example, pausing at 40960 bytes and
            // resuming gives [0, 40960].
            timestamps.add(position);
            state = STATE_PLAYING;
        }
    }

    /**
     * The native decoder is not released here; the thread does that as it leaves its loop.
     */
    public void stop() {
        if (state != STATE_IDLE && audioTrack != null) {
            ConditionalLogger.log(TAG, "AudioPlayer stop");
            state = STATE_IDLE;
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
            playThread = null;
        }
    }

    public void release() {
        stop();
    }

    public void seekToPrevious() {
        if (!timestamps.isEmpty()) {
            ConditionalLogger.log(TAG, timestamps.toString());
            // Taking the point out lets repeated calls walk further back. With [0, 40960], the
            // first call seeks to 40960 and the next to 0, after which calls do nothing.
            position = timestamps.remove(timestamps.size() - 1);
            seekTo(position);
        }
    }

    /**
     * Example: 88200 bytes at speed 1.0 is 1.0 s of source, and at speed 2.0 the same bytes cover
     * 2.0 s. The native seek result is only logged.
     */
    private void seekTo(long position) {
        // byte position -> seconds of source audio (16-bit samples at 44100 Hz)
        float local = position * speed / 2.0f / 44100.0f;
        ConditionalLogger.log(TAG, "audio player seek rel = %d,local = %f", AudioUtil.variableSpeedAudioSeek(local), local);
    }

    public long getTimestamp(int index) {
        return timestamps.get(index);
    }

    public long getPosition() {
        return position;
    }

    public void setTextListener(MessageHandler.TextListener listener) {
        handler.setTextListener(listener);
    }

    public void setDoneListener(MessageHandler.DoneListener listener) {
        handler.setDoneListener(listener);
    }

    private class PlayerThread extends Thread {
        @Override
        public void run() {
            while (state != STATE_IDLE && audioTrack != null) {
                if (state == STATE_PAUSED) {
                    SystemClock.sleep(1);
                } else {
                    // The full buffer length is counted and written for any non-negative result. A
                    // negative one is reported through sendText, so the listener runs on the
                    // handler's thread.
                    long rel = AudioUtil.variableSpeedAudioRead(buffer);
                    if (rel < 0) {
                        handler.sendText("音频播放出错，请重试！");
                        break;
                    }
                    // Checked again after the read, so a buffer read just as stop runs is not
                    // written; the track is taken once, as stop clears the field on another thread.
                    AudioTrack track = audioTrack;
                    if(state == STATE_IDLE || track == null || playThread != this){
                        break;
                    }
                    position += buffer.length;
                    track.write(buffer, 0, buffer.length);
                }
            }
            // Runs once on every exit path, whether stopped or on a read error, unless a newer
            // playback has already started, and is followed by the done notice.
            synchronized (AudioPlayerHelper.this) {
                if (playThread == null || playThread == this) {
                    AudioUtil.variableSpeedAudioRelease();
                }
            }
            // Posted, so the done listener runs on the handler's looper after the decoder is
            // released.
            handler.notifyDone();
        }
    }
}
