package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.circle.activity.PostPhotoActivity;

import java.util.ArrayList;

/**
 * Taps in the picked-pictures strip: the trailing "add" slot opens the picker with the pictures
 * already picked (3 in all); a picture is taken off the post.
 */
public final class PublishClickListener {
    private final ChatPostsView view;
    private final ArrayList<String> photos;

    PublishClickListener(ChatPostsView view, ArrayList<String> photos) {
        this.view = view;
        this.photos = photos;
    }

    public void onItemClick(int position) {
        if (position >= photos.size()) {
            Context context = view.getContext();
            Intent intent = new Intent(context, PostPhotoActivity.class);
            intent.putExtra("picNum", 3);
            intent.putStringArrayListExtra("picList", photos);
            context.startActivity(intent);
        } else {
            photos.remove(position);
            if (photos.isEmpty()) {
                view.setmPhotos(null);
                view.hidePicPanel();
            } else {
                view.showPhotos(photos);
            }
        }
    }
}
