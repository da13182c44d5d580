/*
 * Click handler for the search bar above HandpickFragment's grid that starts SearchVideoActivity
 * from the fragment's activity, passing no extras.
 */
package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.find.activity.SearchVideoActivity;

/**
 * The search bar over the handpicked grid opens the search screen.
 */
final class HandpickSearchClickListener implements View.OnClickListener {
    private final HandpickFragment fragment;

    HandpickSearchClickListener(HandpickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchVideoActivity.class);
        fragment.startActivity(intent);
    }
}
