package com.dalvotix.bufu.video;

import android.content.Context;

/**
 * 视频详情页的控制器：封面、加载圈、播放按钮，点击切换播放和暂停
 */
public class VideoController extends VideoPlayerController {

    public VideoController(Context context) {
        super(context);
    }
}
