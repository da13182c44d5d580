/*
 * Turns a picked picture's Uri into a file path on a background thread. The path is then passed to
 * MyinfoFragment.compressPhoto on the main thread, which is skipped when no path was found or the
 * fragment has left its activity.
 */
package com.dalvotix.bufu.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

/**
 * Finds the file of a picked picture off the main thread, then hands its path to compressPhoto.
 */
final class PickedImageTask extends AsyncTask<Uri, Void, String> {
    private final MyinfoFragment fragment;

    PickedImageTask(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Uri... uris) {
        Uri uri = uris.length > 0 ? uris[0] : null;
        // With no Uri, or no activity to supply a content resolver, there is no path.
        if (uri == null || fragment.getActivity() == null) {
            return null;
        }
        // A file Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = fragment.getActivity().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // The first row's DATA column is the path, and no rows gives null. The cursor is
            // closed in every case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // The fragment may have been detached while the query ran.
        if (path != null && fragment.isAdded()) {
            fragment.compressPhoto(path);
        }
    }
}
