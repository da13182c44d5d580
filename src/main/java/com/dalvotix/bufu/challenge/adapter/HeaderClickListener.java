/*
 * Forwards clicks on a row's avatar header to ChallengeAdapter.handleHeaderClick, which reads the
 * holder from the clicked view's tag and opens that user's space.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
    private final ChallengeAdapter adapter;

    private HeaderClickListener(ChallengeAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ChallengeAdapter adapter) {
        return new HeaderClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleHeaderClick(v);
    }
}
