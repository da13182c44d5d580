package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

/**
 * Answer to UserVideoAllActivity's follow request: once followed, the follow button is hidden.
 */
final class AttentionResponse implements OnRequestSuccessListener<AttentionResult> {
    private final UserVideoAllActivity activity;

    AttentionResponse(UserVideoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(AttentionResult result) {
        activity.updateAttentionButton(0);
    }
}
