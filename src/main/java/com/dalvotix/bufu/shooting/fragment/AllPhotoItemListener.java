/*
 * Routes AdapterView item clicks to AllPhotoFragment.onItemClickEvent, passing the parent, view,
 * position and row id through unchanged. The private constructor leaves create as the only way to
 * build one.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.view.View;
import android.widget.AdapterView;

final class AllPhotoItemListener implements AdapterView.OnItemClickListener {

    private final AllPhotoFragment fragment;

    private AllPhotoItemListener(AllPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(AllPhotoFragment fragment) {
        return new AllPhotoItemListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClickEvent(parent, view, position, id);
    }
}
