package com.dalvotix.bufu.widget;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.user.activity.PhotoActivity;

import java.util.ArrayList;

/**
 * Taps in the picked-pictures strip: the trailing "add" slot opens the picker for the pictures
 * still allowed (3 in all); a picture is taken off the post.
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
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("minCount", 1);
            intent.putExtra("maxCount", 3 - photos.size());
            intent.putExtra("state", 1);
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
