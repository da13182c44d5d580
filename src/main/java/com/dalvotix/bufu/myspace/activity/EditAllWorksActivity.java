/*
 * Shows the device's videos as a grid of thumbnails. On create it queries the media store for
 * every video file path, sorted by title, into videoPaths. It then starts a background task that
 * receives this activity and reports WorkItem progress. The grid adapter draws the items list,
 * where WorkItem entries become thumbnail views and any other object becomes a blank spacer. On
 * destroy a running task is cancelled and the metadata retriever is released.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.widget.WorkThumbView;

import java.util.ArrayList;
import java.util.List;

public class EditAllWorksActivity extends BaseActivity {
    private final String TAG = "EditAllWorksActivity";
    private BarView titleBar;
    private GridView gridView;
    WorksAdapter adapter;
    /**
     * Kept so onDestroy can cancel it while it is still running.
     */
    private AsyncTask<Void, WorkItem, Void> loadTask;
    ArrayList<String> videoPaths;
    List<Object> items;
    /**
     * Released in onDestroy after any running task is cancelled.
     */
    MediaMetadataRetriever retriever;
    VolleyClient volleyClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editworks);
        initViews();
        loadVideoPaths();
        startLoadTask();
        bindListeners();
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        gridView = (GridView) findViewById(R.id.gridView);
    }

    private void loadVideoPaths() {
        retriever = new MediaMetadataRetriever();
        items = new ArrayList<Object>();

        // The adapter holds the same list object as items, so entries added to items show after
        // the adapter is notified.
        adapter = new WorksAdapter(items);
        gridView.setAdapter(adapter);

        ContentResolver cr = getContentResolver();
        String[] proj = new String[]{MediaStore.Video.Media.DATA};
        // Only the file path column is requested, ordered by title.
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj, null, null, MediaStore.Video.Media.TITLE);

        // The loop reads exactly getCount rows and advances the cursor after each one; with 0
        // videos nothing is added and videoPaths stays empty.
        cursor.moveToFirst();
        int fileNum = cursor.getCount();
        LogUtil.info(TAG, "---fileNum:" + fileNum);
        videoPaths = new ArrayList<String>();
        int colunmIndex = 0;
        String path = null;
        for (int counter = 0; counter < fileNum; counter++) {
            colunmIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            path = cursor.getString(colunmIndex);
            LogUtil.info(TAG, "---file path:" + path);
            videoPaths.add(path);
            cursor.moveToNext();
        }
        cursor.close();
    }

    private void startLoadTask() {
        loadTask = new LoadWorksTask(this).execute();
    }

    private void bindListeners() {
        titleBar.getLeftButton().setOnClickListener(new BackClickListener());
        gridView.setOnItemClickListener(new WorkItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts the worker thread; a task that has already finished is left
        // alone.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        try {
            retriever.release();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismissOrFinish();
        }
    }

    class WorksAdapter extends BaseAdapter {
        private List<Object> items;

        public WorksAdapter(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Counts spacer entries as well as WorkItem entries.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = null;
            Object item = items.get(position);
            if (item instanceof WorkItem) {
                WorkItem workItem = (WorkItem) item;
                // Only a recycled WorkThumbView is reused; otherwise a new one is created, since
                // the recycled view may be a spacer TextView.
                if (convertView != null && convertView instanceof WorkThumbView) {
                    itemView = convertView;
                } else {
                    itemView = new WorkThumbView(EditAllWorksActivity.this);
                }

                WorkThumbView workThumb = (WorkThumbView) itemView;
                workThumb.setImage(workItem.thumbnail);
                // Selection is set in both branches because a reused view may still carry the
                // previous row's state.
                if (workItem.selected) {
                    workThumb.setSelected(true);
                } else {
                    workThumb.setSelected(false);
                }
            } else {
                // Non-WorkItem entries become an empty TextView with the grid's top-margin height,
                // created fresh each time.
                itemView = new TextView(EditAllWorksActivity.this);
                ((TextView) itemView).setHeight((int) getResources().getDimension(R.dimen.works_gridview_marginTop));
            }
            return itemView;
        }
    }

    /**
     * Per-video data for one grid cell; selected starts false and drives the thumbnail's selected
     * state.
     */
    class WorkItem {
        public Bitmap thumbnail;
        public String path;
        public int width;
        public int height;
        public int duration;
        public boolean selected = false;
    }
}
