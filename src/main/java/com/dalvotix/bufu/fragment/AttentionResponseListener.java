package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.bean.http.results.AttentionNumResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * Answer to the count of new lives and videos of the followed users: the counts go to the badges
 * of the live and video tabs.
 */
final class AttentionResponseListener extends OnRequestSimpleListener<AttentionNumResult> {
    private final MainCareFragment fragment;

    AttentionResponseListener(MainCareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(AttentionNumResult result) {
        AttentionNumResult.Body body = result.getBody();
        if (body == null) {
            return;
        }
        fragment.setLiveCount(body.getLive_num());
        fragment.setVideoCount(body.getMedia_num());
    }
}
