/*
 * Downloads a zip archive from a given URL and unpacks it into the app directory. download()
 * stores the URL and calls prepareAndDownload(), which makes sure a directory named "1" exists
 * under baseDir. It then passes the fixed target path baseDir + "1.zip" to the inherited
 * startDownload, together with its own listener. Only that listener's completion callback does
 * anything: it unzips the archive into baseDir. Because the path is fixed, every call passes the
 * same target file.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.shooting.helper.BaseDownloadManager;
import com.dalvotix.bufu.shooting.listener.DownloadListener;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.ZipUtils;

import java.io.File;

public class GameAdsDownloader extends BaseDownloadManager {

    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * instance.
     */
    private static volatile GameAdsDownloader instance;
    /**
     * Computed once at class load. Every path below is built by appending to it, which is why it
     * ends with a separator.
     */
    public static final String baseDir = AppFileUtils.getBufuDir(null) + "/";

    private String url;

    public GameAdsDownloader(DownloadListener listener) {
        super(listener);
    }

    /**
     * The URL is kept in a field because prepareAndDownload reads it; calling prepareAndDownload
     * directly uses whichever URL was set last.
     */
    public void download(String url) {
        this.url = url;
        prepareAndDownload();
    }

    @Override
    protected String getTypeName() {
        return "gameads";
    }

    public static GameAdsDownloader getInstance() {
        if (instance == null) {
            synchronized (GameAdsDownloader.class) {
                if (instance == null) {
                    instance = new GameAdsDownloader(null);
                }
            }
        }
        return instance;
    }

    public void prepareAndDownload() {
        String path = baseDir + "1";
        File file = new File(path);
        // If a plain file already has the directory's name, it is deleted first so that mkdirs can
        // create the directory in its place.
        if (!file.exists()) {
            file.mkdirs();
        } else if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }
        startDownload(baseDir + "1.zip", url, 0, new DownloadListener() {
            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onComplete() {
                // Built from the same fixed path that was given to startDownload, so it points at
                // the archive just downloaded.
                final File zf = new File(baseDir + "1.zip");
                // 下载完成后解压，成功则删除压缩包
                ZipUtils.unzip(zf, baseDir, new ZipUtils.ZipCallback() {
                    @Override
                    public void onSuccess() {
                        // The zip is removed only after a successful unzip. On failure it stays on
                        // disk.
                        zf.delete();
                    }

                    @Override
                    public void onError(String message) {
                        // The download listener's onError ignores the message too.
                    }
                });
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
