/*
 * Records microphone audio to an AMR narrow-band file through MediaRecorder. setup creates the
 * recorder and a fresh output path, start prepares and begins capture, and stop ends capture and
 * releases the recorder. The recording flag stops start and stop from running twice and makes
 * getAmplitude return 0 when idle. Because stop releases the recorder, setup must run again before
 * the next start.
 */
package com.dalvotix.bufu.message.voice;

import android.media.MediaRecorder;

import com.dalvotix.bufu.tools.AppFileUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecorder implements Recorder {

    private MediaRecorder recorder;
    private String outputPath;
    private boolean recording = false;

    @Override
    public void setup() {
        // The millisecond timestamp names the file, so each setup call writes to a new path.
        outputPath = AppFileUtils.getBufuDir("audio") + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        recorder.setOutputFile(outputPath);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public void start() {
        if (!recording) {
            try {
                // If prepare throws, recording stays false, so a later stop does nothing.
                recorder.prepare();
                recorder.start();
                recording = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                // Sits in finally so the recorder is released even when stop throws.
                recorder.release();
                recording = false;
            }
        }
    }

    @Override
    public void deleteFile() {
        // Removes the recorded file.
        new File(outputPath).delete();
    }

    @Override
    public double getAmplitude() {
        return recording ? recorder.getMaxAmplitude() : 0;
    }

    @Override
    public String getPath() {
        return outputPath;
    }
}
