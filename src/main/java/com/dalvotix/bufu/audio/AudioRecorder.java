package com.dalvotix.bufu.audio;

import com.dalvotix.bufu.jniinterface.EncodeH264;

/**
 * The microphone of the oldest record screen (activity/RecordVideoActivity): each recorded
 * segment's sound goes to its own AAC file. start opens the file's AAC record and reads the
 * microphone into it (component.AudioRecorder); stop ends the reading and closes the file.
 * isFinished is false while a segment's sound is still being written, so the screen's encode
 * thread waits for it before it joins sound and picture.
 */
public class AudioRecorder extends com.dalvotix.bufu.component.AudioRecorder {

    public static volatile boolean isFinished = true;

    private boolean recording;

    public void start(String aacPath) throws Exception {
        isFinished = false;
        EncodeH264.startAACRecord(aacPath);
        recording = true;
        start();
    }

    @Override
    public void stop() {
        super.stop();
        if (recording) {
            recording = false;
            EncodeH264.AACRecordFinish();
        }
        isFinished = true;
    }
}
