package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.user.activity.PhotoActivity;

/**
 * The picture button of the post bar shows the picked pictures (or hides them); with none picked
 * yet it opens the picture picker (1 to 3 pictures).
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
        Intent intent = new Intent(view.context, PhotoActivity.class);
        intent.putExtra("minCount", 1);
        intent.putExtra("maxCount", 3);
        intent.putExtra("state", 1);
        view.context.startActivity(intent);
    }
}
