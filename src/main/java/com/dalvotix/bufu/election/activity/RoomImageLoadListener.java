package com.dalvotix.bufu.election.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Once the room's explain image is shown (or failed), the tab content below it is put in place:
 * the video tab is checked, which adds the video fragment.
 */
final class RoomImageLoadListener extends SimpleImageLoadingListener {
    private final ElectionRoomActivity activity;

    RoomImageLoadListener(ElectionRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        showContent();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        showContent();
    }

    private void showContent() {
        if (activity.videoFragment.isAdded()) {
            return;
        }
        activity.switchFragment(activity.videoFragment);
    }
}
