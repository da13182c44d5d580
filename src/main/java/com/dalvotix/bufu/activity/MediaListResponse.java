package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.results.SomeMediaResult;
import com.dalvotix.bufu.http.OnRequestListener;

import java.util.List;

/**
 * Answer to UserVideoAllActivity's video list request. refreshType 1 (refresh) replaces the list,
 * 2 (load more) appends to it; the last video's id becomes the next request's lastid.
 */
final class MediaListResponse extends OnRequestListener<SomeMediaResult> {
    private final UserVideoAllActivity activity;
    private final int refreshType;

    MediaListResponse(UserVideoAllActivity activity, int refreshType) {
        this.activity = activity;
        this.refreshType = refreshType;
    }

    @Override
    public void onRequestSuccess(SomeMediaResult result) {
        activity.listView.finishRefresh();
        SomeMediaResult.SomeActivityMedia body = result.getBody();
        if (body == null) {
            return;
        }
        activity.showUserInfo(body.getUser());
        if (refreshType == 1) {
            // The rows are rebuilt, so the playing row is stopped first.
            activity.releasePlayer();
            activity.adapter.getList().clear();
        }
        List<MediaInfoBean> media = body.getMedia();
        if (media != null && !media.isEmpty()) {
            activity.adapter.getList().addAll(media);
            activity.lastId = media.get(media.size() - 1).getId();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestError(int code, String msg) {
        activity.listView.finishRefresh();
        activity.showError(msg);
    }

    @Override
    public void onRequestFail(int code, String msg) {
        activity.listView.finishRefresh();
        activity.showError(msg);
    }
}
