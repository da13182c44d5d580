/*
 * Downloads watermark images into LOGO_DIR and passes a list of logo paths to the native video
 * maker. One shared instance is created lazily with double-checked locking on a volatile field.
 * downloadLogos remembers each LogoBean and starts one download per logo, each in its own slot
 * with a callback that writes the download state back into the bean. applyLogos copies the bundled
 * images from assets and builds a path string from them and every remembered logo for MakeVideo.
 */
package com.dalvotix.bufu.shooting.audio;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.jniinterface.MakeVideo;
import com.dalvotix.bufu.shooting.bean.LogoBean;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.shooting.control.DownloadListener;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 水印管理器
 */
public class LogoDownloadManager extends DownloadManager {
    public static final String LOGO_DIR = AppFileUtils.getLogoImageDir() + "/";
    private static volatile LogoDownloadManager instance;
    private List<LogoBean> logos;

    public static LogoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (LogoDownloadManager.class) {
                if (instance == null) {
                    instance = new LogoDownloadManager();
                }
            }
        }
        return instance;
    }

    private LogoDownloadManager() {
        super(null);
        AppFileUtils.getLogoImageDir();
        this.logos = new ArrayList<>();
    }

    @Override
    protected String getCategory() {
        return "Logo";
    }

    /**
     * 下载水印
     */
    public void downloadLogo(LogoBean logo, DownloadCallback callback) {
        // Each logo gets its own slot; with the declared size, an existing file of that length
        // completes at once without a download.
        startDownloadWithLength(LOGO_DIR + logo.getName(), logo.getUrl(), logo.getSize(), callback);
    }

    /**
     * 下载水印包
     */
    public void downloadLogos(List<LogoBean> logos) {
        // Kept for applyLogos whether or not the download later succeeds; repeated calls append
        // the logos again.
        this.logos.addAll(logos);
        for (LogoBean logo : logos) {
            downloadLogo(logo, new LogoCallback(logo));
        }
    }

    /**
     * 启用水印包
     */
    public void applyLogos() {
        StringBuilder logoPath = new StringBuilder();
        String[] logos = {"miaopai_normal.png", "xiaokaxiu_normal.png", "xiaoying_normal.png", "xiaoying_small.png"};
        for (String logo : logos) {
            try {
                // A bundled image that fails to copy is left out of the path string.
                AppFileUtils.copyAssetToDir(LOGO_DIR + logo, "bufu_png/" + logo, CustomApplication.getAppContext());
                logoPath.append(formatLogoPath(logo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (LogoBean logo : this.logos) {
            logoPath.append(formatLogoPath(logo.getName()));
        }
        ConditionalLogger.log(TAG, logoPath.toString());
        // Each entry has the form logo/name|, so with one remembered logo named a.png the string
        // ends with logo/a.png| after the four bundled entries.
        MakeVideo.setRemoveLogoPath(logoPath.toString());
    }

    private String formatLogoPath(String fileName) {
        return "logo/" + fileName + "|";
    }

    /**
     * 水印包回调
     */
    private static class LogoCallback extends DownloadListener {
        private final LogoBean logo;

        private LogoCallback(LogoBean logo) {
            this.logo = logo;
        }

        @Override
        public void onState(int state) {
            // Any state report sets 2, a finish sets 1 and an error 0, so the bean mirrors the
            // latest event of its download.
            logo.state = 2;
        }

        @Override
        public void onProgress(long total, long current) {

        }

        @Override
        public void onFinished() {
            logo.state = 1;
        }

        @Override
        public void onError(String msg) {
            logo.state = 0;
        }
    }
}
