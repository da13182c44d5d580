package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.shooting.activity.AllWorksActivity;

/**
 * The import entry of the camera panel opens the list of local videos to pick one from.
 */
final class ContentClickListener implements View.OnClickListener {
    private final ChatPostsView view;

    ContentClickListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCameraPanel();
        view.getContext().startActivity(new Intent(view.getContext(), AllWorksActivity.class));
    }
}
