package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.circle.activity.PostPhotoActivity;

/**
 * The picture button of the post bar shows the picked pictures (or hides them); with none picked
 * yet it opens the post's picture picker (up to 9 pictures, handed back as ImagesData type 2).
 */
final class PicClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    PicClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.hasPhotos()) {
            if (view.getPicState()) {
                view.hidePic();
            } else {
                view.hideAllPanels();
                view.showPic();
            }
            return;
        }
        Intent intent = new Intent(view.context, PostPhotoActivity.class);
        intent.putExtra("picNum", 9);
        view.context.startActivity(intent);
    }
}
