package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.circle.activity.ImportVideoActvity;

/**
 * The import entry of the post bar's camera panel opens the user's works to insert one (type 6).
 */
final class CameraIncludeClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    CameraIncludeClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCamera();
        view.context.startActivity(new Intent(view.context, ImportVideoActvity.class));
    }
}
