/*
 * Bridges the photo picker to the upload queue: the picker calls onPath with the chosen file,
 * which starts an upload task. Its result comes back later through the listener, and only a
 * success with a live activity leads to a profile update.
 */
package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.PhotoPickerHelper;
import com.dalvotix.bufu.tools.UploadTask;
import com.dalvotix.bufu.tools.UploadTaskManager;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.List;

/**
 * Uploads the picture chosen in the cover picker and sets its address (after the configured "k3"
 * prefix) as the space background. It keeps a strong reference to the fragment.
 */
final class SpaceRefreshListener implements PhotoPickerHelper.PathCallback {

    private final MainMyspaceFragment fragment;

    private SpaceRefreshListener(MainMyspaceFragment fragment) {
        this.fragment = fragment;
    }

    public static PhotoPickerHelper.PathCallback of(MainMyspaceFragment fragment) {
        return new SpaceRefreshListener(fragment);
    }

    @Override
    public void onPath(String path) {
        // The picked path is the only file handed to the task, and nothing waits here for the
        // upload to finish.
        UploadTaskManager.getInstance().startTask(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(List<String> urls) {
                // The upload finishes after a delay, so the fragment may have lost its activity by
                // then; the result is then dropped.
                if (fragment.getActivity() == null) {
                    return;
                }
                UserInfoUpdater updater = new UserInfoUpdater(fragment.getActivity());
                // Only the first returned URL is used, appended to the prefix with no separator.
                updater.setBgUrl(ConfigManager.getInstance().get("k3") + urls.get(0));
                updater.submit();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        }, path);
    }
}
