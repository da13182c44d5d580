package com.dalvotix.bufu.liveback.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.view.View;

/**
 * When the care button has faded out, it leaves the layout and the head layout wraps its content
 * again.
 */
final class CareButtonHideListener extends AnimatorListenerAdapter {
    private final PlaybackHeader header;

    CareButtonHideListener(PlaybackHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        header.careButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.normalHeadLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        header.normalHeadLayout.setLayoutParams(params);
    }
}
