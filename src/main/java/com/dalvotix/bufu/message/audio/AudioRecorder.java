/*
 * Records microphone audio into an AMR narrowband file in the "audio" cache directory. Call setup
 * before each recording, because stop releases the MediaRecorder. The recording flag makes
 * repeated start or stop calls do nothing. The file path stays readable after stop, so the file
 * can be sent or deleted.
 */
package com.dalvotix.bufu.message.audio;

import android.media.MediaRecorder;

import com.dalvotix.bufu.tools.AppFileUtils;

import java.io.File;
import java.io.IOException;

public class AudioRecorder implements VoiceRecorder {
    private boolean recording = false;
    private MediaRecorder recorder;
    private String outputPath;

    @Override
    public void setup() {
        // The millisecond timestamp gives each setup its own file name.
        outputPath = AppFileUtils.getCacheDir("audio") + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        recorder.setOutputFile(outputPath);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public void start() {
        if(!recording) {
            try {
                recorder.prepare();
                recorder.start();
                recording = true;
            } catch (IOException e) {
                // A failed prepare leaves recording false, so stop will not touch this recorder.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        if(recording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // MediaRecorder.stop throws when no audio was captured; release still runs
                // afterwards.
                e.printStackTrace();
            }
            recorder.release();
            recording = false;
        }
    }

    @Override
    public void deleteFile() {
        new File(outputPath).delete();
    }

    @Override
    public double getAmplitude() {
        return recording ? recorder.getMaxAmplitude() : 0;
    }

    @Override
    public String getFilePath() {
        return outputPath;
    }
}
