package com.dalvotix.bufu.liveback.activity;

import android.text.TextUtils;

import com.dalvotix.bufu.bean.http.bean.PlaybackInfo;
import com.dalvotix.bufu.bean.http.results.PlaybackResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * Answer to the playback info request: fills the header, keeps the share data and starts the
 * recording (its file, or its HLS address when there is no file).
 */
final class PlaybackResultListener extends OnRequestSimpleListener<PlaybackResult> {
    private final PlaybackActivity activity;

    PlaybackResultListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(PlaybackResult result) {
        PlaybackInfo info = result.getBody();
        if (info == null) {
            activity.preLoadView.showErrorMessage("回放信息获取失败");
            return;
        }
        activity.header.setData(info);
        activity.shareData = info.getShare_data();
        activity.videoPath = !TextUtils.isEmpty(info.getFile_src()) ? info.getFile_src() : info.getHls();
        activity.startPlayback();
    }

    @Override
    public void onError(int code, String msg) {
        activity.preLoadView.showErrorMessage(msg);
    }
}
