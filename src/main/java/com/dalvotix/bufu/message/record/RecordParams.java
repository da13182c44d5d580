package com.dalvotix.bufu.message.record;

import com.dalvotix.bufu.message.voice.AudioRecorder;

/**
 * 按住说话所用的录音器：麦克风输入，AMR窄带编码，每次录音写入audio目录下的新文件
 */
public class RecordParams extends AudioRecorder {
}
