package com.dalvotix.bufu.fight.activity;

import android.view.View;

import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;
import com.dalvotix.bufu.bean.http.results.FightGetMediaResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * The user's current work in the group: with one, the screen shows it in change mode; without,
 * it stays in upload mode.
 */
final class MediaResponseCallback extends OnRequestSimpleListener<FightGetMediaResult> {
    private final FightUploadActivity activity;

    MediaResponseCallback(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(FightGetMediaResult result) {
        activity.loadView.setVisibility(View.GONE);
        show(activity, result.getBody());
    }

    /**
     * A work with an id goes on show (cover, title, change mode); none leaves upload mode.
     */
    static void show(FightUploadActivity activity, FightMainMediaBean media) {
        if (media == null || media.getId() <= 0) {
            activity.showUploadMode();
            return;
        }
        activity.stopPlayback();
        activity.media = media;
        activity.showChangeMode();
        activity.contentView.setText(media.getTitle());
        ImageLoader.loadImage(activity.defaultImage.getContext(), media.getImages_url(), activity.defaultImage);
        ImageLoader.loadImage(activity.imageView.getContext(), media.getImages_url(), activity.imageView);
    }

    @Override
    public void onError(int code, String msg) {
        activity.loadView.setVisibility(View.GONE);
        activity.showUploadMode();
        ToastHelper.showShort(msg);
    }
}
