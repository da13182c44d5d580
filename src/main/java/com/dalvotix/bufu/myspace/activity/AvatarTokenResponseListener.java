/*
 * First step of the avatar upload: on a token response it calls activity.upload with the local
 * photo file path, the avatar key and the token.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.UploadTokenResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * 头像上传凭证的回应：拿到令牌后把本地头像文件上传到七牛
 */
class AvatarTokenResponseListener extends OnRequestSimpleListener<UploadTokenResult> {
    private final PersonEditActivity activity;

    AvatarTokenResponseListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(UploadTokenResult result) {
        // A missing body or token is routed through onError with the wait message, so the user
        // sees the same outcome as for a failed request.
        if (result.getBody() == null || result.getBody().getToken() == null) {
            onError(0, activity.getResources().getString(R.string.error_get_pic_wait));
            return;
        }
        activity.upload(activity.photoFile.getAbsolutePath(), activity.avatarKey, result.getBody().getToken());
    }

    @Override
    public void onError(int code, String msg) {
        // Both kinds of failure end here, and no upload is started.
        activity.showMessage(msg);
    }
}
