/*
 * Shows the user's works in a grid so one can be picked as a replacement for the video identified
 * by the "oldVideoId" and "oldUserId" extras. The items list is shared by reference between the
 * activity, the adapter and the loading task. Entries that are WorkItems render as selectable
 * thumbnails, and any other object renders as a blank spacer row. Each onResume empties the list,
 * drops the selection and starts a new LoadWorksTask to fill it again. The back, confirm and
 * item-click listeners live in separate classes that reach the adapter and the old ids through
 * this activity.
 */
package com.dalvotix.bufu.find.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.widget.WorkThumbView;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品选择
 *
 */
public class SelectWorksActivity extends BaseActivity {

    private final String TAG = "SelectWorksActivity";
    private BarView titleBar;
    private GridView gridView;
    List<Object> items;
    WorkAdapter workAdapter;
    private AsyncTask<Void, WorkItem, Void> loadTask;

    long oldVideoId;
    long oldUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_works);
        // onResume always runs after onCreate and clears this list, so these three placeholders
        // are gone before the first load starts.
        items = new ArrayList<Object>();
        for (int i = 0; i < 3; i++) {
            items.add(new Object());
        }

        initViews();
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // items is the same list the adapter holds, so clearing it here empties the grid too.
        items.clear();
        // Positions refer to the old list contents, so a kept selection could point at the wrong
        // item once the list is refilled.
        workAdapter.selectedPosition = -1;
        startLoad();
        workAdapter.notifyDataSetChanged();
    }

    private void startLoad() {
        // A new task is built each time because an AsyncTask can only be executed once.
        loadTask = new LoadWorksTask(
                this);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the task's worker thread if it is still running.
        loadTask.cancel(true);
        loadTask = null;
    }

    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        gridView = (GridView) findViewById(R.id.gridView);
    }

    private void initData() {
        oldVideoId = getIntent().getLongExtra("oldVideoId", 0);
        oldUserId = getIntent().getLongExtra("oldUserId", 0);

        workAdapter = new WorkAdapter(
                items);
        gridView.setAdapter(workAdapter);
    }

    private void initListeners() {
        titleBar.getLeftButton().setOnClickListener(
                new SelectWorksBackClickListener(this));
        titleBar.getRightButton().setOnClickListener(
                new SelectWorksConfirmClickListener(this));
        gridView.setOnItemClickListener(new SelectWorksItemClickListener(this));
    }

    class WorkAdapter extends BaseAdapter {
        private List<Object> items;
        /**
         * -1 means no work is selected.
         */
        private int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public WorkAdapter(List<Object> items) {
            this.items = items;
        }

        /**
         * 选中
         */
        public void select(int position, View view) {
            // Clicking the already selected item does nothing, and clicks on spacer entries are
            // ignored because they are not WorkItems.
            if (selectedPosition != position) { // 如果点击的item不一样
                Object object = items.get(position);
                if (object instanceof WorkItem) {
                    ((WorkItem) object).selected = true;
                    // The previously selected entry was a WorkItem when it was chosen, so the cast
                    // holds as long as the list has not changed since.
                    if (selectedPosition != -1) {
                        ((WorkItem) items.get(selectedPosition)).selected = false;
                    }
                    LogUtil.log(TAG, "selected =" + selectedPosition);
                    selectedPosition = position;
                    // Redraws the grid so the old and new selection marks both update.
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Always returns null and getItemId returns 0, so callers read the choice through
            // getSelectedPosition and items instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View convert = null;
            Object object = items.get(position);
            if (object instanceof WorkItem) {
                WorkItem workItem = (WorkItem) object;
                WorkThumbView thumbView = null;
                // A recycled spacer TextView cannot show a thumbnail, so only a recycled
                // WorkThumbView is reused.
                if ((convertView == null) || !(convertView instanceof WorkThumbView)) {
                    thumbView = new WorkThumbView(SelectWorksActivity.this);
                } else {
                    thumbView = (WorkThumbView) convertView;
                }
                thumbView.setImage(workItem.image);
                if (workItem.selected) {
                    thumbView.setSelected(true);
                } else {
                    thumbView.setSelected(false);
                }
                convert = thumbView;
            } else {
                // Spacers are rebuilt every time, with their height taken from the
                // works_gridview_marginTop dimension.
                convert = new TextView(SelectWorksActivity.this);
                ((TextView) convert).setHeight((int) (getResources().getDimension(R.dimen.works_gridview_marginTop)));
            }
            return convert;
        }
    }

    /**
     * One selectable work; selected is set by WorkAdapter.select and read by getView to draw the
     * selection mark.
     */
    class WorkItem {
        public String title;
        public Bitmap image;
        public boolean selected = false;
    }
}
