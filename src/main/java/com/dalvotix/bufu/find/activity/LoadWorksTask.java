/*
 * Runs on a background thread to list the local video folder, sort it by modification time and
 * build one thumbnail per .mp4 file, publishing each item as soon as it is made. onProgressUpdate
 * then adds it to activity.items on the main thread and refreshes workAdapter.
 */
package com.dalvotix.bufu.find.activity;

import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dalvotix.bufu.tools.AppFileUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Reads the works kept in the local video folder, newest first, and hands each one with its
 * thumbnail to SelectWorksActivity's grid as soon as it is ready.
 */
final class LoadWorksTask extends AsyncTask<Void, SelectWorksActivity.WorkItem, Void> {
  private final SelectWorksActivity activity;

  LoadWorksTask(SelectWorksActivity activity) {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void... params) {
    File[] files = new File(AppFileUtils.getLocalVideoDir()).listFiles();
    // listFiles returns null when the folder is missing or cannot be read, which leaves the grid
    // empty.
    if (files == null) {
      return null;
    }
    Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    for (File file : files) {
      // Checked once per file, so a cancelled task stops before building the next thumbnail.
      if (isCancelled()) {
        break;
      }
      if (!file.isFile() || !file.getName().toLowerCase().endsWith(".mp4")) {
        continue;
      }
      SelectWorksActivity.WorkItem item = activity.new WorkItem();
      item.title = file.getAbsolutePath();
      item.image = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
          MediaStore.Video.Thumbnails.MINI_KIND);
      publishProgress(item);
    }
    return null;
  }

  @Override
  protected void onProgressUpdate(SelectWorksActivity.WorkItem... values) {
    for (SelectWorksActivity.WorkItem item : values) {
      activity.items.add(item);
    }
    activity.workAdapter.notifyDataSetChanged();
  }
}
