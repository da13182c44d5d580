/*
 * Downloads files through FileDownloader and reports combined progress to callbacks grouped into
 * slots. A slot is the pair of entries at the same position in callbacks and progresses. The
 * constructor creates slot 0 for the default callback, and the batch calls and
 * startDownloadWithLength, which the shorter start methods use, each append a slot whose position
 * tags every task they submit. checkAndDownload skips files that already exist with the expected
 * length. For the rest, a TaskListener adds sizes and bytes into the slot's Progress and reports
 * completion once every file is counted and done, or on failure cancels every task sharing the
 * tag.
 */
package com.dalvotix.bufu.shooting.audio;

import android.text.TextUtils;

import com.dalvotix.bufu.shooting.bean.DownloadBean;
import com.dalvotix.bufu.shooting.control.DownloadCallback;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 下载管理器
 */
public abstract class DownloadManager {
    protected final String TAG = "DownloadManager";
    /**
     * Slot position of the default callback and progress, used as a sentinel: calls made with it
     * report through the default callback, and their slot is never removed or emptied.
     */
    protected static final Integer INVALID_INDEX = 0;

    /**
     * 下载类别名称
     */
    private String category;
    /**
     * One record per submitted task, tagged with its slot position; hasTask, getTaskTag and the
     * cancel methods search it by URL or tag.
     */
    protected final List<DownloadTask> tasks;
    /**
     * 多首歌曲默认回调
     */
    protected final List<DownloadCallback> callbacks;
    /**
     * 多首歌曲默认进度
     */
    protected final List<Progress> progresses;
    /**
     * 默认回调
     */
    protected DownloadCallback callback;

    public DownloadManager(DownloadCallback callback) {
        // This runs the subclass override before the subclass constructor body, so the override
        // must return a constant rather than read subclass fields.
        category = getCategory();
        tasks = new ArrayList<>();
        callbacks = new ArrayList<>();
        progresses = new ArrayList<>();
        // Pairs with the callback added by setCallback so that position 0 of both lists forms the
        // default slot.
        progresses.add(new Progress());

        setCallback(callback);
    }

    /**
     * 设置默认回调
     */
    public void setCallback(DownloadCallback callback) {
        // The first call, from the constructor, creates slot 0; later calls replace it in place so
        // the positions of other slots stay unchanged.
        if (callbacks.isEmpty()) {
            callbacks.add(callback);
        } else {
            callbacks.set(0, callback);
        }

        this.callback = callback;
    }

    /**
     * 是否包含默认回调
     */
    public boolean hasCallback() {
        // The constructor puts an entry at slot 0 even when given null, so this reflects the slot
        // list, not whether a non-null default callback is set.
        return !callbacks.isEmpty();
    }

    /**
     * 通知开始下载
     */
    protected void notifyStarted() {
        notifyState(1);
    }

    /**
     * 通知状态变化
     */
    protected void notifyState(int state) {
        if (callback != null) {
            callback.onState(state);
        }
    }

    /**
     * 通知进度更新
     */
    protected void notifyProgress(long total, long current) {
        if (callback != null) {
            callback.onProgress(total, current);
        }
    }

    /**
     * 通知文件总数
     */
    protected void notifyTotal(int total) {
        if (callback != null) {
            callback.onTotal(total);
        }
    }

    /**
     * 通知下载完成
     */
    protected void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * 通知下载失败
     */
    protected void notifyFailed(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    protected abstract String getCategory();

    /**
     * 记录下载进度
     */
    private static class Progress {
        /**
         * Total is the sum of the sizes reported so far for files in the slot; current is the sum
         * of bytes downloaded across them.
         */
        long total; // 总量
        long current; // 当前
        int unknown; // listeners whose file size is not yet added to total

        /**
         * 是否下载完成
         */
        boolean isComplete() {
            // With files of 100 and 200 bytes, after the first finishes total and current are both
            // 100 but unknown is still 1, so the slot stays incomplete until the second size
            // arrives and current reaches 300; current > 0 keeps an empty slot from counting as
            // complete.
            return total == current && current > 0 && unknown == 0;
        }
    }

    /**
     * 批量下载文件
     */
    public final Integer addBatch(DownloadBean... data) {
        return addBatchWithCallback(null, data);
    }

    /**
     * 同时下载多首歌曲
     */
    public final Integer addBatchWithCallback(DownloadCallback callback, DownloadBean... data) {
        boolean isDownloading = false;
        // A new slot is appended even if every file already exists; in that case it is removed
        // again below.
        callbacks.add(callback);
        progresses.add(new Progress());

        if (callback != null) {
            callback.onState(1);
        }
        // Slot position for this batch and the tag of every task submitted for it; the caller gets
        // it back to cancel by tag.
        Integer index = callbacks.size() - 1;
        for (DownloadBean bean : data) {
            if (bean != null) {
                // The call is evaluated before the OR so every bean is checked and submitted; with
                // isDownloading first, the first missing file would short-circuit the rest.
                isDownloading = !checkAndDownload(bean.getPath(), bean.getUrl(), bean.getLength(), index) || isDownloading;
            }
        }

        // 文件均已存在，直接完成
        if (!isDownloading) {
            // Nothing to fetch, so the batch callback gets a single-file total and a finish right
            // away.
            if (callback != null) {
                callback.onTotal(1);
                callback.onFinished();
            }

            // Removing shifts later slots down one place; listeners locate their own slot by its
            // Progress object rather than by this number.
            if (!index.equals(INVALID_INDEX)) {
                callbacks.remove((int) index);
                progresses.remove((int) index);
            }
        }

        return index;
    }

    /**
     * 下载文件
     *
     * @param path 文件存放路径
     * @param url  文件地址
     */
    public final Integer startDownload(String path, String url) {
        // Size 0 makes checkAndDownload compare 0 with the file length, so an existing non-empty
        // file is fetched again; only -1 accepts any existing file.
        return startDownloadWithLength(path, url, 0, (DownloadCallback) null);
    }

    /**
     * 下载文件
     *
     * @param path 文件存放路径
     * @param url  文件地址
     */
    public final Integer startDownloadWithCallback(String path, String url, DownloadCallback callback) {
        return startDownloadWithLength(path, url, 0, callback);
    }

    /**
     * 下载文件
     *
     * @param path 文件存放路径
     * @param url  文件地址
     * @param size 文件大小
     */
    public final Integer startDownloadWithLength(String path, String url, long size, DownloadCallback callback) {
        // Appends a slot for this call; with a null callback only the slot's progress is tracked
        // and nothing is reported.
        callbacks.add(callback);
        progresses.add(new Progress());

        return restartDownload(path, url, size, callbacks.size() - 1, callback);
    }

    /**
     * 下载文件
     *
     * @param path 文件存放路径
     * @param url  文件地址
     * @param size 文件大小
     */
    public final Integer startDownloadWithSize(String path, String url, int size) {
        // Uses the default slot, so results go to the default callback and the slot is kept after
        // the file is found or fetched.
        return restartDownload(path, url, size, INVALID_INDEX, null);
    }

    /**
     * 重新下载文件
     */
    public final Integer restartDownload(String path, String url, long size, Integer index, DownloadCallback callback) {
        boolean isDownloading = false;
        // Default-slot calls report through the default callback, replacing whatever callback was
        // passed.
        if (index.equals(INVALID_INDEX)) {
            callback = this.callback;
        }

        if (callback != null) {
            callback.onState(1);
        }
        isDownloading = !checkAndDownload(path, url, size, index);

        // 文件已存在，直接完成
        if (!isDownloading) {
            if (callback != null) {
                callback.onTotal(1);
                callback.onFinished();
            }

            // Per-call slots are dropped when nothing was submitted, while the default slot is
            // kept.
            if (!index.equals(INVALID_INDEX)) {
                callbacks.remove((int) index);
                progresses.remove((int) index);
            }
        }

        return index;
    }

    /**
     * The URL is null, so this only reports whether the file exists with the given length and
     * never starts a download.
     */
    protected final boolean ensureFile(String path, int size) {
        return checkAndDownload(path, null, size, INVALID_INDEX);
    }

    /**
     * 文件是否已存在，不存在且有地址时开始下载
     *
     * @param path 文件路径
     * @param url  文件地址
     * @param size 文件大小
     */
    protected final boolean checkAndDownload(String path, final String url, long size, Integer index) {
        boolean result = true;
        File file = new File(path);
        ConditionalLogger.log(TAG, String.format(Locale.getDefault(), "Path = [%s] Length = [%d] File Length = [%d]", path, size, file.length()));
        // Size -1 accepts any existing file; any other size, 0 included, must equal the file
        // length, so a 1024-byte file checked against size 1000 is fetched again. The result is
        // false whenever the file is missing or mismatched, whether or not a download starts.
        if (!file.exists() || (size != -1 && size != file.length())) {
            if (!TextUtils.isEmpty(url)) {
                submitTask(new DownloadBean(url, path, size), index);
            }
            result = false;
        }

        return result;
    }

    private void submitTask(DownloadBean bean, Integer index) {
        // The listener is built before start and its constructor reads the slot at index, so that
        // slot must already exist at that position.
        BaseDownloadTask task = FileDownloader.getImpl().create(bean.getUrl());
        task.setPath(bean.getPath())
                .setListener(new TaskListener(index, AppFileUtils.getFileNameWithoutExtension(bean.getUrl())))
                .start();

        ConditionalLogger.log(TAG, bean.toString());
        // The tag is the slot index, so every task of one batch shares a tag.
        tasks.add(new DownloadTask(index, bean.getUrl(), task));
    }

    /**
     * 是否有对应文件正在下载
     */
    public boolean hasTask(String url) {
        boolean exist = false;
        for (DownloadTask task : tasks) {
            if (task.url.equals(url)) {
                exist = true;
                break;
            }
        }

        return exist;
    }

    /**
     * 获取对应任务的标记
     */
    public Object getTaskTag(String url) {
        // Returns the slot index of the first task with this URL, or null when none matches.
        Object tag = null;
        for (DownloadTask task : tasks) {
            if (task.url.equals(url)) {
                tag = task.tag;
                break;
            }
        }

        return tag;
    }

    /**
     * 获取默认回调数量
     */
    public Integer getCallbackCount() {
        return callbacks.size();
    }

    /**
     * 取消全部下载
     */
    public void cancelAll() {
        Iterator<DownloadTask> iterator = tasks.iterator();
        // Records are dropped whether or not the task was still running; only running tasks are
        // paused.
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (task.task.isRunning()) {
                task.task.pause();
            }
            iterator.remove();
        }
    }

    public void cancelByUrl(String url) {
        if (url != null) {
            // Cancelling goes through the slot tag, so every task of the same batch stops, not
            // only the one with this URL.
            cancelByTag(getTaskTag(url));
        }
    }

    public void cancelByTag(Object data) {
        if (data != null) {
            Iterator<DownloadTask> iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                // Tags are boxed slot indexes compared by equals, so equal values match even as
                // different Integer objects.
                if (task.tag.equals(data)) {
                    if (task.task.isRunning()) {
                        task.task.pause();
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Drops the slot's records without pausing the tasks.
     */
    private void removeTask(Object data) {
        if (data != null) {
            Iterator<DownloadTask> iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                DownloadTask task = iterator.next();
                if (task.tag.equals(data)) {
                    iterator.remove();
                }
            }
        }
    }

    private static class DownloadTask {
        final Object tag;
        final String url;
        final BaseDownloadTask task;

        DownloadTask(Object tag, String url, BaseDownloadTask task) {
            this.tag = tag;
            this.url = url;
            this.task = task;
        }
    }

    /**
     * 文件下载监听
     */
    private class TaskListener extends FileDownloadListener {
        /**
         * Set once this listener has reported its slot's outcome or been paused; the report
         * methods ignore every later library callback.
         */
        private boolean released = false;
        /**
         * True while this file's size has not yet been added to the slot total.
         */
        private boolean totalUnknown = false;
        /**
         * Bytes of this file already counted into the slot's current, so each progress report adds
         * only the difference.
         */
        private long lastCurrent = 0;
        private String fileName;
        private Integer index;
        private DownloadCallback callback;
        private Progress progress;

        public TaskListener(Integer index, String fileName) {
            this.fileName = fileName;
            this.index = index;
            // Binds to whatever entries sit at index when the task is submitted.
            this.callback = callbacks.get(index);
            this.progress = progresses.get(index);
            // Only a listener created while the slot total is still 0 counts as unknown; one
            // created after another file's size arrived never adds its own size.
            this.totalUnknown = progress.total == 0;
            if (totalUnknown) {
                progress.unknown++;
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            ConditionalLogger.log(TAG, "进入下载队列 [" + fileName + "]");
        }

        @Override
        protected void started(BaseDownloadTask task) {
            ConditionalLogger.log(TAG, "开始下载文件 [" + fileName + "]");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            ConditionalLogger.log(TAG, "成功连接服务器 [" + fileName + "]");
            updateTotal(totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            updateTotal(totalBytes);
            markFinished(soFarBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            ConditionalLogger.log(TAG, "即将下载成功 [" + fileName + "]");
            updateTotal(task.getSmallFileTotalBytes());
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            ConditionalLogger.log(TAG, "正在重试下载 [" + fileName + "]");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // A file that completes with zero bytes is treated as failed.
            int current = task.getSmallFileSoFarBytes();
            if (current == 0) {
                reportError(category + "文件下载失败，请重试！");
            } else {
                markFinished(current);

                ConditionalLogger.log(TAG, "文件下载完成 [" + fileName + "] [total = " + task.getSmallFileSoFarBytes() + "] [current = " + current + "]");
                // Only the listener whose completion makes the whole slot complete reports it;
                // earlier finishers of a batch just add their bytes.
                if (progress.isComplete()) {
                    reportComplete();
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            ConditionalLogger.log(TAG, "文件下载取消 [" + fileName + "]");
            // A pause reports only the total, neither error nor finish, then gives up the slot.
            if (callback != null) {
                callback.onTotal(1);
            }

            release();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            if (throwable != null) {
                ConditionalLogger.log(TAG, "文件下载出错 [" + fileName + "] [" + throwable.getMessage() + "]");
            }

            reportError(category + "文件下载失败，请重试！");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            ConditionalLogger.log(TAG, "已有相同任务在下载 [" + fileName + "]");
            // A duplicate of a task already running fails this slot and cancels its other tasks.
            reportError(category + "文件正在下载！");
        }

        /**
         * 更新当前文件的下载进度并通知总进度
         */
        private void markFinished(int current) {
            updateCurrent(current);
            reportProgress(progress);
        }

        /**
         * 将当前下载文件的总大小累加到总进度，只累加一次
         */
        private void updateTotal(int total) {
            // Connected, progress and blockComplete all call this, but only the first positive
            // size is added.
            if (totalUnknown && total > 0) {
                progress.total += total;
                progress.unknown--;
                totalUnknown = false;
            }
        }

        /**
         * 当前正在下载的所有文件的下载进度
         */
        private void updateCurrent(int current) {
            // Reports of 30 and then 70 bytes add 30 and then 40, so this file contributes 70 in
            // all.
            progress.current += current - lastCurrent;
            lastCurrent = current;
        }

        /**
         * 下载出错，都当做下载失败
         */
        private void reportError(String msg) {
            if (!released) {
                if (callback != null) {
                    callback.onTotal(1);
                    callback.onError(msg);
                }

                // One file's failure pauses and drops every task with the same slot tag, so a
                // batch fails as a whole.
                cancelByTag(index);
                release();
            }
        }

        /**
         * 所有文件下载完成
         */
        private void reportComplete() {
            if (!released) {
                ConditionalLogger.log(TAG, "总文件下载完成 [" + fileName + "] [total = " + progress.total + "] [current = " + progress.current + "]");

                if (callback != null) {
                    callback.onTotal(1);
                    callback.onFinished();
                }

                // Later calls reuse the default slot, so its sums are cleared here; per-call slots
                // are emptied in release instead.
                if (index.equals(INVALID_INDEX)) {
                    progress.total = 0;
                    progress.current = 0;
                }

                // Drops this slot's records without pausing, since its downloads have completed.
                removeTask(index);
                release();
            }
        }

        private void reportProgress(Progress progress) {
            if (!released) {
                ConditionalLogger.log(TAG, "总文件下载进度 [" + fileName + "] [total = " + progress.total + "] [current = " + progress.current + "]");

                if (callback != null) {
                    callback.onProgress(progress.total, progress.current);
                }
            }
        }

        private void release() {
            // 非默认回调时移除
            if (!index.equals(INVALID_INDEX)) {
                // The slot is emptied in place, not removed, so later slots keep their positions
                // and a new slot never takes the index, and so the tag, of one still running.
                int position = progresses.indexOf(progress);
                // Progress does not override equals, so indexOf finds this slot by identity; the
                // stored index can be stale after earlier slots were removed.
                if (position >= 0) {
                    callbacks.set(position, null);
                    progresses.set(position, null);
                }
            }
            // A listener that ends before its size arrived no longer holds the slot's completion.
            if (totalUnknown) {
                progress.unknown--;
                totalUnknown = false;
            }

            released = true;
            callback = null;
            callback = null;
            index = null;
        }
    }
}
