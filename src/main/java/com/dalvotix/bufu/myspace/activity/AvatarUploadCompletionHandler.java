/*
 * Final step of the avatar upload, called by the uploader when it finishes. It closes the progress
 * dialog, then either submits the profile or reports a failure.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.R;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * 头像上传完成：成功则提交资料（头像地址已由 avatarKey 拼出），失败且不是中断时提示
 */
final class AvatarUploadCompletionHandler implements UpCompletionHandler {
    private final PersonEditActivity activity;

    AvatarUploadCompletionHandler(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The flag is read before anything else, so the error branch can tell a cancellation set
        // by the activity from a real failure.
        boolean cancelled = activity.uploading;
        // The dialog may already be gone, so it is dismissed only when it is present.
        if (activity.loadingDialog.getDialog() != null) {
            activity.loadingDialog.getDialog().dismiss();
        }
        if (info.isOK()) {
            activity.submitUserInfo();
        } else if (!cancelled && !info.isCancelled()) {
            activity.showMessage(activity.getResources().getString(R.string.error_get_pic_wait));
        }
    }
}
