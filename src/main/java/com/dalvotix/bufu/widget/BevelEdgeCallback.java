package com.dalvotix.bufu.widget;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * Holds a reference to a bevel edge in order to perform bevel edge operations
 *
 */
final class BevelEdgeCallback implements BaseActivity.DestroyCallback {
    private final BevelEdgeImageView view;

    private BevelEdgeCallback(BevelEdgeImageView view) {
        this.view = view;
    }

    public static BaseActivity.DestroyCallback create(final BevelEdgeImageView view) {
        return new BevelEdgeCallback(view);
    }

    @Override
    public void onDestroy() {
        // Called when the activity is destroyed, and turns off the held view's bevel edge.
        view.disableBevelEdge();
    }

}
