/*
 * Receives the untyped result of a successful request, casts it to AttentionNumResult and passes
 * it, with the main activity bound at creation, to that activity's attention count handler.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.bean.http.results.AttentionNumResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class MainAttentionListener implements OnRequestSuccessListener {

    private final MainActivity activity;

    private MainAttentionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static OnRequestSuccessListener create(MainActivity mainActivity) {
        return new MainAttentionListener(mainActivity);
    }

    @Override
    public void onRequestSuccess(Object obj) {
        // A result of any other type fails here with ClassCastException.
        MainActivity.onAttentionNumLoaded(this.activity, (AttentionNumResult) obj);
    }
}
