package com.dalvotix.bufu.shooting.record;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.bean.http.params.SendVideoRequest;
import com.dalvotix.bufu.shooting.audio.SendVideoManager;
import com.dalvotix.bufu.shooting.bean.SelfWorkBean;
import com.dalvotix.bufu.shooting.bean.SendVideoUpdateBean;

import java.util.List;

/**
 * 草稿（待上传作品）管理：发布页保存草稿并开始上传，我的作品页列出草稿与进度，主页在前后台切换时检查未完成的草稿。
 * The uploads themselves are kept and run by SendVideoManager.
 */
public class DraftManager {

    private static volatile DraftManager instance;

    private final SendVideoManager uploads;
    private boolean background = false;

    public static DraftManager getInstance() {
        if (instance == null) {
            synchronized (DraftManager.class) {
                if (instance == null) {
                    instance = new DraftManager();
                }
            }
        }
        return instance;
    }

    private DraftManager() {
        uploads = SendVideoManager.getInstance();
    }

    /**
     * Saves a draft (the cover is the picture shown for it) and returns its id, -1 when nothing
     * was saved. The duration and thumbnail travel in the request already.
     */
    public long saveDraft(String videoPath, String coverPath, String thumbPath, int width, int height,
                          long duration, SendVideoRequest request, MediaIntentDataBean mediaData,
                          long challengeId) {
        return uploads.enqueueVideo(videoPath, coverPath, width, height, System.currentTimeMillis(),
                request, mediaData, challengeId);
    }

    public void startUpload(long draftId) {
        uploads.enqueue(draftId);
    }

    public int getDraftCount() {
        return uploads.getUploadCount();
    }

    public List<SelfWorkBean> getDrafts(final SendVideoListener listener) {
        return uploads.loadWorks(new SendVideoManager.SendVideoCallback() {
            @Override
            public void onItemDone(long sequence) {
                listener.removeItem(sequence);
            }

            @Override
            public void onItemProgress(long sequence, int progress) {
                listener.updateProgress(sequence, progress);
            }

            @Override
            public void onItemError(long sequence, String msg) {
                listener.markFailed(sequence, msg);
            }
        });
    }

    public SendVideoUpdateBean getUpdateBean(long sequence) {
        return uploads.getBean(sequence);
    }

    public void removeDraft(long sequence) {
        uploads.deleteUpload(sequence);
    }

    public void release() {
        uploads.release();
    }

    public void onBackground() {
        background = true;
    }

    public void onForeground() {
        background = false;
    }

    /**
     * Picks up drafts left on disk by an earlier run (e.g. after signing in), when none are known
     * and the app is in front.
     */
    public void checkUnfinished() {
        if (!background && uploads.getUploadCount() == 0) {
            uploads.loadConfigs();
        }
    }

    public interface SendVideoListener {
        void updateProgress(long sequence, int percent);

        void removeItem(long sequence);

        void markFailed(long sequence, String error);
    }
}
