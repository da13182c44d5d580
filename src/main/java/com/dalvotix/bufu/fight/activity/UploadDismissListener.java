package com.dalvotix.bufu.fight.activity;

import android.media.MediaPlayer;

/**
 * An advert that played to its end gives way to the fight's content.
 */
final class UploadDismissListener implements MediaPlayer.OnCompletionListener {
    private final FightGameActivity activity;

    UploadDismissListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (activity.advertCountdown != null) {
            activity.advertCountdown.finish();
        }
    }
}
