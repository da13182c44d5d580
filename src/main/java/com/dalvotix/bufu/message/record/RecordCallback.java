/*
 * Callbacks a recording button sends its host as recording starts, stops and completes.
 */
package com.dalvotix.bufu.message.record;

/**
 * 录音按钮的状态回调：按下、松开，以及录完一段（文件路径和秒数）
 */
public interface RecordCallback {

    void onButtonDown();

    void onButtonUp();

    void onRecordComplete(String path, float seconds);
}
