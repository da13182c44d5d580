package com.dalvotix.bufu.widget;

import android.content.Intent;

import com.dalvotix.bufu.circle.adapter.PicAdapter;
import com.dalvotix.bufu.circle.activity.PostPhotoActivity;

import java.util.ArrayList;

/**
 * Taps in the post bar's picked-pictures strip: the trailing "add" slot opens the picker with the
 * pictures already picked (9 in all); a picture is taken off the post.
 */
final class PhotoListCallback implements PicAdapter.OnItemClickListener {
    private final ReleaseChoiceView view;
    private final ArrayList<String> photos;

    PhotoListCallback(ReleaseChoiceView view, ArrayList<String> photos) {
        this.view = view;
        this.photos = photos;
    }

    @Override
    public void onItemClick(int position) {
        if (position >= photos.size()) {
            Intent intent = new Intent(view.context, PostPhotoActivity.class);
            intent.putExtra("picNum", 9);
            intent.putStringArrayListExtra("picList", photos);
            view.context.startActivity(intent);
        } else {
            photos.remove(position);
            if (photos.isEmpty()) {
                view.setmPhotos(null);
                view.hidePic();
            } else {
                view.showPhotos(photos);
            }
        }
    }
}
