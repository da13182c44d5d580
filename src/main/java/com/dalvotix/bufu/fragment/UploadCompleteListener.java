package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * End of the background image upload: the progress dialog closes; on success the uploaded key is
 * sent to the server as the new background, otherwise the user is told it failed.
 */
final class UploadCompleteListener implements UpCompletionHandler {
    private final MyinfoFragment fragment;

    UploadCompleteListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        fragment.progressDialog.getDialog().dismiss();
        if (info.isOK()) {
            fragment.uploadBackground(key);
        } else if (!info.isCancelled()) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.error_get_pic_wait));
        }
    }
}
