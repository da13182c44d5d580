package com.dalvotix.bufu.shooting.download;

import com.dalvotix.bufu.shooting.helper.BaseDownloadManager;
import com.dalvotix.bufu.shooting.listener.DownloadListener;

/**
 * 按标签区分的下载器（如游戏广告素材），下载由BaseDownloadManager完成。
 */
public abstract class BaseDownloader extends BaseDownloadManager {

    public BaseDownloader(DownloadListener listener) {
        super(listener);
    }

    /**
     * 下载标签，也用作提示中的类型名称
     */
    protected abstract String getDownloadTag();

    @Override
    protected String getTypeName() {
        return getDownloadTag();
    }
}
