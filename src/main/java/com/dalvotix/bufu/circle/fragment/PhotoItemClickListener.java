package com.dalvotix.bufu.circle.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击照片：把照片路径交给选择回调
 */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final PostPhotoFragment fragment;

    PhotoItemClickListener(PostPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            fragment.listener.onPhotoSelected(fragment.photoPaths.get(position));
        }
    }
}
