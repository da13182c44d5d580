/*
 * Reads each local video in the activity's path list on a background thread. The activity's shared
 * retriever extracts the first frame, width, height and duration. Each finished item goes to the
 * UI thread, which appends it to the list and refreshes the adapter. Files that throw while being
 * read are skipped, and the loop stops early once the task is cancelled.
 */
package com.dalvotix.bufu.myspace.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

/**
 * 在后台逐个读取本地视频的首帧、尺寸和时长，每读完一个就加到列表里显示。
 * 读不出的文件跳过
 */
final class LoadWorksTask extends AsyncTask<Void, EditAllWorksActivity.WorkItem, Void> {
    private final EditAllWorksActivity activity;

    LoadWorksTask(EditAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        MediaMetadataRetriever retriever = activity.retriever;
        for (String path : activity.videoPaths) {
            if (isCancelled()) {
                break;
            }
            try {
                retriever.setDataSource(path);
                Bitmap frame = retriever.getFrameAtTime();
                // WorkItem is an inner class of the activity, so it must be created through the
                // activity instance.
                EditAllWorksActivity.WorkItem item = activity.new WorkItem();
                item.path = path;
                item.thumbnail = frame;
                item.width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                item.height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                item.duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                publishProgress(item);
            } catch (RuntimeException e) {
                // 打不开的文件不显示
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(EditAllWorksActivity.WorkItem... values) {
        for (EditAllWorksActivity.WorkItem item : values) {
            activity.items.add(item);
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Missing or non-numeric metadata becomes 0; a video with no width tag still appears, with
     * width 0.
     */
    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
