package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.results.MediaListByUserResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

import java.util.List;

/**
 * Answer to one page of the followed users' videos. what 1 (refresh) stops the playing video,
 * replaces the list and clears the video badge of the care tab; 2 (load more) appends. An empty
 * page ends loading more, and a failed load more steps the page back.
 */
final class MediaListCallback extends OnRequestSimpleListener<MediaListByUserResult> {
    private final CareVideoFragment fragment;
    private final int what;

    MediaListCallback(CareVideoFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onRequestSuccess(MediaListByUserResult result) {
        fragment.listView.finishRefresh();
        List<MediaInfoBean> body = result.getBody();
        if (what == 1) {
            fragment.stopVideo();
            fragment.adapter.clearList();
            if (fragment.callback != null) {
                fragment.callback.resetVideoCount();
            }
        }
        boolean more = body != null && !body.isEmpty();
        if (more) {
            fragment.adapter.addList(body);
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.isEmpty()) {
            fragment.listView.setState(2);
            fragment.listView.showNoData();
        } else {
            fragment.listView.setState(0);
            fragment.listView.setPullLoadEnable(more);
        }
    }

    @Override
    public void onError(int code, String msg) {
        fragment.listView.finishRefresh();
        if (what == 2) {
            fragment.pageIndex--;
        }
        fragment.showError(msg);
    }
}
