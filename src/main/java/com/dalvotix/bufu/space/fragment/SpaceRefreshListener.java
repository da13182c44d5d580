package com.dalvotix.bufu.space.fragment;

import com.dalvotix.bufu.tools.PhotoPickerHelper;

/**
 * Passes the path chosen in the cover picker to the fragment's uploadCover. It keeps a strong
 * reference to the fragment.
 */
final class SpaceRefreshListener implements PhotoPickerHelper.PathCallback {

    private final MainMyspaceFragment fragment;

    private SpaceRefreshListener(MainMyspaceFragment fragment) {
        this.fragment = fragment;
    }

    public static PhotoPickerHelper.PathCallback of(MainMyspaceFragment fragment) {
        return new SpaceRefreshListener(fragment);
    }

    @Override
    public void onPath(String path) {
        fragment.uploadCover(path);
    }
}
