/*
 * Keeps the list of pending video uploads and sends them one at a time through SendVideoTask. Each
 * upload is stored as JSON passed through Base64Util.encrypt in a config file next to a copied
 * thumbnail, so loadConfigs can restore a logged-in user's unfinished uploads when the manager is
 * built. beans holds every known upload and sequences holds the queued ones. The head of sequences
 * is the upload whose task is running, and startNextUpload, finishCurrent and the task callbacks
 * all read that head. Progress and results go to an optionally bound SendVideoView and to a
 * SendVideoCallback, and list changes are posted through EventBusPoster.
 */
package com.dalvotix.bufu.shooting.audio;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.exceptions.IdErrorException;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;
import com.dalvotix.bufu.shooting.component.SendVideoView;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.FileUtil;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendVideoManager implements SendVideoTask.SendVideoTaskListener {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile SendVideoManager instance;
    private final String logTag = getClass().getSimpleName();
    /**
     * The trailing slash lets enqueueVideo build file paths by plain string concatenation.
     */
    public static final String workDir = FileUtil.getSendVideoDir() + "/";

    //视频数据列表
    private List<SendVideoUpdateBean> beans = new ArrayList<>();
    //正在上传和等待上传的视频序列号列表，第一位为正在上传
    private List<Long> sequences = new ArrayList<>();

    //视频上传任务
    private SendVideoTask task;
    //正在工作的视图，用于反馈视频上传结果到视图
    private SendVideoView view;

    //监听器
    private SendVideoCallback listener;
    //我的作品
    private List<SelfWorkBean> works;

    public static SendVideoManager getInstance() {
        if (instance == null) {
            synchronized (SendVideoManager.class) {
                if (instance == null) {
                    instance = new SendVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Building the manager restores saved uploads at once; if no user is logged in at that moment,
     * the list starts empty.
     */
    public SendVideoManager() {
        loadConfigs();
    }

    //加载上次未完成的任务
    public void loadConfigs() {
        if (!UserInfoHolder.isLoggedIn()) {
            return;
        }

        File dir = new File(FileUtil.getSendVideoDir());
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    String path = file.getPath();
                    String extension = FileUtil.getFileExtension(path);
                    // Only files with the sendvideoconfig extension are read as configs, so the
                    // copied thumbnails in the same directory are skipped.
                    if ("sendvideoconfig".equals(extension)) {
                        try {
                            // Reverses saveConfig: decrypts the file text, then parses the JSON
                            // into a bean.
                            SendVideoUpdateBean bean = JSON.parseObject(Base64Util.decrypt(FileUtil.readFileText(path)), SendVideoUpdateBean.class);
                            // A config is restored only for the current user, and only while both
                            // the video and the copied thumbnail still exist and are non-empty;
                            // other configs are left on disk as they are.
                            if (UserInfoHolder.getUserId() == bean.getUserId() && isValidFile(new File(bean.getVideoPath())) && isValidFile(new File(bean.getThumbPath()))) {
                                // The path is taken from where the file was found, so deleteUpload
                                // later removes this exact file.
                                bean.configPath = path;
                                addUpload(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * @param date           日期
     * @param sendVideoBean  HTTP参数包装类
     * @return 唯一标识作品的序列号，-1为添加失败
     */
    public long enqueueVideo(String videoPath, String thumb, int width, int height, long date, SendVideoRequest sendVideoBean, MediaIntentDataBean mediaIntentBean, long challengeId) {
        // Only adds the upload to the list; it is not sent until enqueue or prioritize is called
        // with the returned sequence.
        try {
            long userId = UserInfoHolder.getUserId();
            // A zero or negative user id is rejected by throwing, and the catch below turns that
            // into -1.
            if (userId <= 0) {
                throw new IdErrorException("用户Id错误");
            }
            File videoFile = new File(videoPath);
            File thumbFile = new File(thumb);
            if (isValidFile(videoFile) && isValidFile(thumbFile)) {
                // The thumbnail is copied into workDir with a millisecond-time prefix, so the
                // upload keeps its own copy even if the original thumb is removed.
                String path = workDir + System.currentTimeMillis() + FileUtil.getFileName(thumb);
                FileUtil.copyFile(thumbFile, new File(path));
                SendVideoUpdateBean bean = new SendVideoUpdateBean(userId, videoPath, path, width, height, date, sendVideoBean, mediaIntentBean, challengeId);
                // The config name is the copied thumbnail's name with the sendvideoconfig
                // extension, which is what loadConfigs filters on.
                String configPath = workDir + FileUtil.getFileNameWithoutExtension(path) + ".sendvideoconfig";
                bean.configPath = configPath;
                // The config is written before the bean joins the list, so a write failure keeps
                // the bean out of the list and returns -1.
                saveConfig(bean);
                return addUpload(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the video or thumbnail is missing, empty or not a regular file.
        return -1;
    }

    /**
     * 保存上传任务
     */
    private void saveConfig(SendVideoUpdateBean bean) throws Exception {
        ConditionalLogger.log(logTag, bean.toString());
        String encrypted = Base64Util.encrypt(JSON.toJSONString(bean));
        FileUtil.writeStringToFile(bean.configPath, encrypted, false);
    }

    /**
     * 添加一个上传任务
     */
    public long addUpload(SendVideoUpdateBean bean) {
        // The bean is appended without checking its sequence against existing entries; from here
        // on getUploadCount and loadWorks see it, but it is not queued.
        beans.add(bean);
        EventBusPoster.postManagerInfoChange(bean.getSequence());
        return bean.getSequence();
    }

    public void clearBeans() {
        // Clears only the in-memory list; queued sequences and config files remain, and
        // startNextUpload drops queued sequences whose bean is gone.
        beans.clear();
    }

    public int getUploadCount() {
        return beans.size();
    }

    /**
     * 参加挑战的赛事是否达到限制
     * @param limit      赛事限制次数
     * @param challengeId 赛事id
     * @return true表示还未达到上限
     */
    public boolean isChallengeUnderLimit(int limit, long challengeId) {
        // Counts only queued uploads (sending or waiting), not every listed bean; e.g. limit 2
        // with one queued upload for this challenge gives count 1 and returns true.
        int count = 0;
        for (Long sequence : sequences) {
            if (sequence == null) {
                continue;
            }
            SendVideoUpdateBean bean = getBean(sequence);
            if (bean == null) {
                continue;
            }
            if (bean.getChallengeId() == challengeId) {
                count++;
            }
        }
        return count < limit;
    }

    /**
     * 根据序列号获取作品数据
     */
    public SendVideoUpdateBean getBean(long sequence) {
        return findBean(sequence);
    }

    /**
     * 删除上传任务
     */
    public void deleteUpload(long sequence) {
        // Removes the copied thumbnail and the config file but not the source video, which
        // enqueueVideo never copied; sequences is left unchanged.
        SendVideoUpdateBean bean = findBean(sequence);
        if (bean != null) {
            File thumb = new File(bean.getThumbPath());
            if (thumb.exists()) {
                thumb.delete();
            }
            File config = new File(bean.configPath);
            if (config.exists()) {
                config.delete();
            }
            beans.remove(bean);
            EventBusPoster.postManagerInfoChange(sequence);
        }
    }

    /**
     * 优先上传
     */
    public void prioritize(long sequence) {
        // Index 1 places the upload right behind the one being sent, so it goes next without
        // interrupting it; with an empty queue it becomes the head and starts at once.
        if (isNotQueued(sequence) && findBean(sequence) != null) {
            if (sequences.isEmpty()) {
                sequences.add(sequence);
                startNextUpload();
            } else {
                sequences.add(1, sequence);
            }
        }
    }

    /**
     * 加入队列
     */
    public void enqueue(long sequence) {
        // Appends to the tail; the start event and task start happen only when this makes the
        // queue length one, otherwise the running upload continues.
        if (isNotQueued(sequence) && findBean(sequence) != null) {
            sequences.add(sequence);
            if (sequences.size() == 1) {
                EventBusPoster.postStartVideo(sequence);
                startNextUpload();
            }
        }
    }

    /**
     * 上传队列长度
     */
    public int getQueueSize() {
        return sequences.size();
    }

    /**
     * 开始上传
     */
    private void startNextUpload() {
        // Drops head entries whose bean was deleted so the task starts on an existing bean; e.g.
        // queue [5, 7] with bean 5 deleted becomes [7].
        while (!sequences.isEmpty() && findBean(sequences.get(0)) == null) {
            sequences.remove(0);
        }
        if (sequences.isEmpty()) {
            // With nothing left to send, any running task is cancelled and discarded.
            if (task != null) {
                task.cancel();
                task = null;
            }
            return;
        }
        SendVideoUpdateBean bean = findBean(sequences.get(0));
        if (bean != null) {
            // The old task is cancelled before it is replaced, and cancel clears its listener, so
            // its callbacks no longer reach this manager.
            if (task != null) {
                task.cancel();
            }
            task = new SendVideoTask(bean);
            task.start();
            task.setListener(this);
        }
    }

    /**
     * Registers the listener, then rebuilds the reused works list, so a list returned earlier
     * changes too. Status is 2 for a listed bean that is not queued, 0 for the queue head and 3
     * for a queued bean waiting behind it; e.g. queue [4, 9] gives bean 4 status 0, bean 9 status
     * 3 and every other bean 2.
     */
    public List<SelfWorkBean> loadWorks(SendVideoCallback listener) {
        setListener(listener);
        if (works == null) {
            works = new ArrayList<>();
        }
        works.clear();
        for (SendVideoUpdateBean bean : beans) {
            int status = 2;
            if (!isNotQueued(bean.getSequence())) {
                status = sequences.isEmpty() || sequences.get(0) != bean.getSequence() ? 3 : 0;
            }
            SelfWorkBean workBean = new SelfWorkBean(status, bean.getSequence(), bean.getThumbPath(), bean.getDate());
            works.add(workBean);
        }
        return works;
    }

    /**
     * Drops only the callback and the works list; queued uploads and the running task carry on.
     */
    public void release() {
        listener = null;
        works = null;
    }

    /**
     * 绑定视图
     */
    public void bindView(SendVideoView view, long sequence) {
        // The view is bound only for a known sequence. It gets the bean as last saved on disk, or
        // the in-memory bean if the config cannot be read or parsed.
        SendVideoUpdateBean bean = findBean(sequence);
        if (bean != null) {
            this.view = view;
            try {
                String content = Base64Util.decrypt(FileUtil.readFileText(bean.configPath));
                this.view.setData(JSON.parseObject(content, SendVideoUpdateBean.class));
            } catch (Exception e) {
                this.view.setData(bean);
                e.printStackTrace();
            }
        }
    }

    /**
     * A bound view showing an upload other than the head stays bound; only a view on the head is
     * dropped.
     */
    private void releaseView() {
        if (isViewBoundToCurrent()) {
            view = null;
        }
    }

    /**
     * Callbacks reach the view only while it shows the upload at the queue head, so a view bound
     * to a waiting upload gets no progress.
     */
    private boolean isViewBoundToCurrent() {
        if (view == null) {
            return false;
        }
        if (!sequences.isEmpty() && sequences.get(0) == view.getSequence()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the bound view is not showing the queue head.
     */
    public void detachView() {
        releaseView();
    }

    /**
     * 取消所有上传
     */
    public void cancelAll() {
        // The queue is cleared only when a task exists; beans and config files stay, so the
        // uploads can be queued again later.
        if (task != null) {
            task.cancel();
            sequences.clear();
            task = null;
        }
    }

    @Override
    public void onProgress(int progress) {
        // Both the view check and the listener are keyed by the queue head, which is the upload
        // this task was started for.
        if (isViewBoundToCurrent()) {
            view.setProgress(progress);
        }
        if (listener != null) {
            listener.onItemProgress(sequences.get(0), progress);
        }
    }

    @Override
    public void onSuccess(String thumb, String video, long date) {
        // deleteUpload leaves sequences alone, so the head read on the following lines is still
        // this upload's sequence until finishCurrent removes it.
        deleteUpload(sequences.get(0));
        if (isViewBoundToCurrent()) {
            view.onUploadSuccess(date, thumb, video);
        }
        if (listener != null) {
            listener.onItemDone(sequences.get(0));
        }
        finishCurrent();
    }

    @Override
    public void onError(int type, String msg) {
        if (isViewBoundToCurrent()) {
            view.onUploadFailed(msg);
            view.showUploadError();
        }
        if (listener != null) {
            listener.onItemError(sequences.get(0), msg);
        }
        //错误类型为1时重新保存任务配置
        if (type == 1) {
            try {
                SendVideoUpdateBean bean = findBean(sequences.get(0));
                if (bean != null) {
                    saveConfig(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finishCurrent();
    }

    /**
     * Must run after the view and listener calls, because releaseView compares against the head
     * before it is removed. Then the next queued upload starts, or the task is cancelled when none
     * remain.
     */
    private void finishCurrent() {
        releaseView();
        sequences.remove(0);
        if (sequences.isEmpty()) {
            task.cancel();
            task = null;
        } else {
            startNextUpload();
        }
    }

    /**
     * Returns true for any sequence missing from the queue, including one that has no bean.
     */
    private boolean isNotQueued(long sequence) {
        for (Long seq : sequences) {
            if (seq == sequence) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when no listed bean has the sequence, and the first match when several do.
     */
    private SendVideoUpdateBean findBean(long sequence) {
        for (SendVideoUpdateBean item : beans) {
            if (item.getSequence() == sequence) {
                return item;
            }
        }
        return null;
    }

    /**
     * A missing path, a directory or a zero-length file all count as invalid.
     */
    private boolean isValidFile(File file) {
        return file.exists() && file.isFile() && file.length() != 0;
    }

    public void setListener(SendVideoCallback listener) {
        this.listener = listener;
    }

    /**
     * Each call carries the sequence at the queue head at the moment the task event arrives.
     */
    public interface SendVideoCallback {
        void onItemDone(long sequence);
        void onItemProgress(long sequence, int progress);
        void onItemError(long sequence, String msg);
    }
}
