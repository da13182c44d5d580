/*
 * Downloads one URL to a file on its own thread. The bytes stream into a sibling ".tmp" file,
 * which is renamed over the target only after a full read that was not canceled. start() marks the
 * task running and spawns the thread that executes run(), while cancel() only raises a flag that
 * the read loop checks. Every Callback call is posted to the main-thread Handler in the order it
 * was raised, so onStart comes first and one ending callback (onComplete, onError or onCancel)
 * comes last.
 */
package com.dalvotix.bufu.shooting.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 单个文件下载：在子线程把url下载到path（先写path.tmp，完成后改名），进度与结果在主线程回调。
 */
public class FileDownloadTask implements Runnable {

    /**
     * The caller implements this; all five methods are called on the main thread, never on the
     * download thread.
     */
    public interface Callback {
        void onStart(FileDownloadTask task);

        void onProgress(FileDownloadTask task, long total, long current);

        void onComplete(FileDownloadTask task);

        void onError(FileDownloadTask task, String error);

        void onCancel(FileDownloadTask task);
    }

    /**
     * One Handler on the main looper is shared by every task; posting through it keeps each task's
     * callbacks in the order they were raised.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String path;
    private final long expectedSize;
    private final Callback callback;
    private volatile boolean canceled = false;
    /**
     * Set true in start() on the caller's thread and set false on the main thread just before the
     * ending callback. If run() is called directly without start(), it stays false throughout.
     */
    private volatile boolean running = false;
    private Object tag;

    public FileDownloadTask(String url, String path, long expectedSize, Callback callback) {
        this.url = url;
        this.path = path;
        this.expectedSize = expectedSize;
        this.callback = callback;
    }

    public FileDownloadTask start() {
        running = true;
        new Thread(this, "download-" + path).start();
        return this;
    }

    /**
     * Does not interrupt the thread. A read blocked on the network is noticed only once it returns
     * or hits the 30-second read timeout, and the partial ".tmp" file is deleted after that.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isRunning() {
        return running;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void run() {
        // Queued before any I/O, so onStart reaches the listener ahead of any progress or result,
        // even when the connection fails at once.
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(FileDownloadTask.this);
            }
        });
        File target = new File(path);
        File temp = new File(path + ".tmp");
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            // Integer division accepts any 2xx status: 200 and 206 both give 2 and pass. A 301 or
            // 404 gives 3 or 4 and throws, and the catch turns that into onError with the code in
            // the message.
            if (code / 100 != 2) {
                throw new IllegalStateException("下载失败：" + code);
            }
            // getContentLength gives -1 when the server sends no length, or one beyond int range;
            // the caller's expectedSize is then used as the total.
            long length = connection.getContentLength();
            final long total = length > 0 ? length : expectedSize;
            long current = 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked after a read returns but before writing, so the chunk just read is
                    // dropped and the loop ends.
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    // At most one report per 64 KB keeps the main thread quiet.
                    if (current - lastReport >= 65536 || current == total) {
                        // With a 150000-byte total, a report fires on the first chunk that brings
                        // current to 65536 or more, again past 131072, and at 150000, where
                        // current equals total.
                        lastReport = current;
                        final long done = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(FileDownloadTask.this, total, done);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (canceled) {
                temp.delete();
                finish(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel(FileDownloadTask.this);
                    }
                });
                return;
            }
            // The old target is removed first so the rename meets no existing file; if the rename
            // then fails, onError reports the save failure.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IllegalStateException("文件保存失败");
            }
            finish(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(FileDownloadTask.this);
                }
            });
        } catch (final Exception e) {
            temp.delete();
            finish(new Runnable() {
                @Override
                public void run() {
                    // The flag is read on the main thread when the result is delivered, so a
                    // cancel raised while the failing read was in progress is reported as onCancel
                    // rather than onError.
                    if (canceled) {
                        callback.onCancel(FileDownloadTask.this);
                    } else {
                        callback.onError(FileDownloadTask.this, e.getMessage() == null ? e.toString() : e.getMessage());
                    }
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Clears running on the main thread immediately before the ending callback, so a listener that
     * checks isRunning() inside that callback already sees false.
     */
    private void finish(final Runnable result) {
        post(new Runnable() {
            @Override
            public void run() {
                running = false;
                result.run();
            }
        });
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
