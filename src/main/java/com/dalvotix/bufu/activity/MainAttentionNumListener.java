/*
 * Bridges a successful request to the MainActivity given to create by passing the result to
 * lambda$attentionNum$9. The result is cast to AttentionNumResult, so any other type throws
 * ClassCastException.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.bean.http.results.AttentionNumResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class MainAttentionNumListener implements OnRequestSuccessListener {
    private final MainActivity activity;

    private MainAttentionNumListener(MainActivity activity) {
        this.activity = activity;
    }

    public static OnRequestSuccessListener create(MainActivity activity) {
        return new MainAttentionNumListener(activity);
    }

    @Override
    public void onRequestSuccess(Object o) {
        activity.lambda$attentionNum$9((AttentionNumResult) o);
    }
}
