/*
 * Singleton DownloadManager for videos, labelled 视频 by getCategory. download passes a VideoBean's
 * path, URL and size to startDownloadWithLength together with the caller's callback, and returns
 * that call's Integer result unchanged.
 */
package com.dalvotix.bufu.shooting.audio;

import com.dalvotix.bufu.shooting.bean.VideoBean;
import com.dalvotix.bufu.shooting.control.DownloadCallback;

public class VideoManager extends DownloadManager {
    private static volatile VideoManager instance;

    public static VideoManager getInstance() {
        if (instance == null) {
            synchronized (VideoManager.class) {
                if (instance == null) {
                    instance = new VideoManager();
                }
            }
        }
        return instance;
    }

    private VideoManager() {
        super(null);
    }

    @Override
    protected String getCategory() {
        return "视频";
    }

    public Integer download(VideoBean bean, DownloadCallback callback) {
        return startDownloadWithLength(bean.getPath(), bean.getUrl(), bean.getSize(), callback);
    }
}
