/*
 * A click listener that hands every click on a recommended-user row to
 * RecommendUserAdapter.openUserSpace, which looks up the user and opens their space.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

final class RecommendUserClickListener implements View.OnClickListener {
    private final RecommendUserAdapter adapter;

    private RecommendUserClickListener(final RecommendUserAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(final RecommendUserAdapter adapter) {
        return new RecommendUserClickListener(adapter);
    }

    @Override
    public void onClick(final View v) {
        // The clicked view must carry a RecommendUserViewHolder tag, as bindHolder sets on the
        // content layout.
        RecommendUserAdapter.openUserSpace(adapter, v);
    }
}
