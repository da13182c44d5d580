package com.dalvotix.bufu.circle.activity;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.utils.ToastHelper;

import java.util.List;

/**
 * 自己作品列表返回：type 1 为刷新（替换），type 2 为加载更多（追加）
 */
final class MediaListListener extends OnRequestSimpleListener<MediaListByUserResult> {
    private final ImportVideoActvity activity;
    private final int type;

    MediaListListener(ImportVideoActvity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onRequestSuccess(MediaListByUserResult result) {
        activity.showMedia(result == null ? null : result.getBody(), type);
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
        activity.showMediaError(msg, type);
    }
}
