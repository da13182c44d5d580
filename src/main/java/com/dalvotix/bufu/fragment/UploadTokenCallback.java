package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.results.UploadTokenResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Answer to the upload token request: with the token the cropped background image is uploaded
 * under the key made for it.
 */
final class UploadTokenCallback extends OnRequestSimpleListener<UploadTokenResult> {
    private final MyinfoFragment fragment;

    UploadTokenCallback(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(UploadTokenResult result) {
        if (result.getBody() == null || result.getBody().getToken() == null) {
            onError(0, fragment.getString(R.string.error_get_pic_wait));
            return;
        }
        // The uploader takes the file, then the key, then the token.
        fragment.uploadFile(fragment.backgroundFile.getAbsolutePath(), fragment.fileKey, result.getBody().getToken());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(fragment.getActivity(), msg);
    }
}
