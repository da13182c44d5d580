package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * The video is prepared. An advert runs for its whole length, counted down on screen; the danmaku
 * toggle is hidden meanwhile.
 */
final class VideoPreparedListener implements TextureVideoView.OnPreparedListener {
    private final FightGameActivity activity;

    VideoPreparedListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.videoPrepared = true;
        if (activity.hasAdvert() && activity.advertCountdown == null) {
            activity.toggleView.setVisibility(android.view.View.GONE);
            activity.advertCountdown = activity.new AdvertCountdown(activity.videoView.getDuration(), 1000);
            activity.advertCountdown.start();
        }
    }
}
