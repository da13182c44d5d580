/*
 * Adds a progress callback, keyed by id, to the RecordControl start and stop.
 */
package com.dalvotix.bufu.message.voice;

public interface RecordProgressListener extends RecordControl{
    /**
     * 录音进度监听
     * 
     * @param progress
     *          录音进度
     */
    public void onProgress(String id, float progress);

}
