/*
 * Reuses the avatar token handling unchanged for requestUploadToken answers and adds nothing of
 * its own.
 */
package com.dalvotix.bufu.myspace.activity;

/**
 * 上传凭证的回应（requestUploadToken 用），与头像凭证的处理相同
 */
final class UploadTokenResponseListener extends AvatarTokenResponseListener {

    UploadTokenResponseListener(PersonEditActivity activity) {
        super(activity);
    }
}
