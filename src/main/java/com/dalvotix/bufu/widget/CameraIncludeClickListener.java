package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.shooting.activity.AllWorksActivity;

/**
 * The import entry of the post bar's camera panel opens the list of local videos.
 */
final class CameraIncludeClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    CameraIncludeClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCamera();
        view.context.startActivity(new Intent(view.context, AllWorksActivity.class));
    }
}
