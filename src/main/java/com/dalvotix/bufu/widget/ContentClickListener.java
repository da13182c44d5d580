package com.dalvotix.bufu.widget;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.circle.activity.ImportVideoActvity;

/**
 * The import entry of the camera panel opens the user's works to insert one (type 6).
 */
final class ContentClickListener implements View.OnClickListener {
    private final ChatPostsView view;

    ContentClickListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCameraPanel();
        view.getContext().startActivity(new Intent(view.getContext(), ImportVideoActvity.class));
    }
}
