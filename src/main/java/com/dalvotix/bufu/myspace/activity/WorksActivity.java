/*
 * Shows the user's locally saved videos as a grid of thumbnails; the user can open one or delete
 * several. An AsyncTask queries MediaStore for videos under the app's local video directory and
 * passes each item that has a thumbnail to the UI thread, where it is appended to the list shared
 * with WorkAdapter. In click mode (1) a tap opens WorkEditActivity; in select mode (2) taps toggle
 * selection and the delete button removes the chosen files. WorkEditActivity reports a single
 * deletion back through result code 10003, and a "sendVideo" event with state 1 closes the screen.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.VideoColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.WorkThumbView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的作品页面
 */
public class WorksActivity extends BaseActivity {

    //标题栏
    private BarView titleBar;
    private GridView gridView;

    //删除按钮
    private Button deleteButton;
    //列表的适配器
    WorkAdapter workAdapter;
    //异步任务
    AsyncTask<Void, WorkItem, Void> loadTask;
    VolleyClient volleyClient;
    //作品item的实例集合List<Object>，其中Object=WorkItem，WorkItem为本地作品内部类的实体
    List<Object> items;
    //模式（1为点击模式，2为选择模式）
    private int mode = 1;

    /**
     * 创建时调用
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        //初始化界面
        initViews();
        //初始化适配器
        initAdapter();
        //绑定事件监听器
        bindListeners();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载作品
     */
    private void loadWorks() {
        // 观察者注册发布视频事件
        EventBus.getDefault().register(this);
        // Started from initAdapter after items and workAdapter exist, because onProgressUpdate
        // appends to the one and notifies the other.
        loadTask = new AsyncTask<Void, WorkItem, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                String[] projection = {
                        VideoColumns.DATA,
                        VideoColumns._ID
                };
                // The LIKE argument is the absolute local video directory followed by %, so only
                // rows whose path begins with that directory match; ordering by _ID descending
                // lists the highest ids first.
                String selection = VideoColumns.DATA + " like ?";

                String local = new File(AppFileUtils.getLocalVideoDir()).getAbsolutePath();
                String[] selectionArgs = {
                        local + "%"
                };
                String orderBy = VideoColumns._ID + " DESC";

                Cursor c = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        orderBy);

                try {
                // A null cursor or zero rows publishes nothing and leaves the grid empty; the
                // finally block closes the cursor even if a row throws.
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        WorkItem item = new WorkItem();

                        String filePath = c.getString(c.getColumnIndex(VideoColumns.DATA));
                        File file = new File(filePath);
                        // Rows whose file no longer exists or has zero length are skipped.
                        if (file != null && file.exists() && file.length() > 0) {
                            item.filePath = filePath;
                        } else {
                            continue;
                        }

                        //视频Id
                        int id = c.getInt(c.getColumnIndex(VideoColumns._ID));

                        // A MICRO_KIND thumbnail is fetched by the row's id; an item without one
                        // is never published, so it never appears in the grid.
                        item.thumbnail = MediaStore.Video.Thumbnails.getThumbnail(
                                getContentResolver(),
                                id,
                                MediaStore.Images.Thumbnails.MICRO_KIND,
                                null);
                        if (item.thumbnail != null) {
                            publishProgress(item);
                        }
                    }
                }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                return null;
            }

            /**
             * 加载作品后的结果
             * @param workItems
             */
            @Override
            protected void onProgressUpdate(WorkItem... workItems) {
                for (WorkItem item : workItems) {
                    if (item != null) {
                        // This runs on the UI thread, so the list shared with the adapter is only
                        // changed there.
                        items.add(item);
                    }
                }
                workAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        titleBar = (BarView) findViewById(R.id.barView);
        gridView = (GridView) findViewById(R.id.gridView);
        deleteButton = (Button) findViewById(R.id.del);
    }

    /**
     * 初始化作品适配器
     */
    private void initAdapter() {
        // Items and adapter must exist before loadWorks, because the loader adds to this list and
        // notifies this adapter; the adapter keeps this same list object.
        items = new ArrayList<Object>();
        workAdapter = new WorkAdapter(items);
        gridView.setAdapter(workAdapter);
        loadWorks();
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        //标题栏返回点击监听器
        titleBar.getLeftButton().setOnClickListener(new BackClickListener());
        //标题栏编辑点击监听器
        titleBar.getRightText().setOnClickListener(new ModeToggleListener());
        //作品Item长按监听器
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press enters select mode and selects or deselects the pressed tile;
                // returning true stops a normal click from following.
                setMode(2);
                // This runs before the toggle, and toggleSelection refreshes the label again, so
                // the final text matches the new count.
                updateDeleteLabel();
                workAdapter.toggleSelection(i, view);
                return true;
            }
        });

        //作品Item单击监听器
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (workAdapter.isSelectMode()) {
                    workAdapter.toggleSelection(position, view);
                } else {
                    WorksActivity workActivity = WorksActivity.this;
                    Intent intent = new Intent(workActivity, WorkEditActivity.class);
                    // getItem returns null, so the row is read from the adapter's list directly;
                    // the position is sent along so a deletion can be mapped back to this row.
                    intent.putExtra("filepath", ((WorkItem) workAdapter.items.get(position)).filePath);
                    intent.putExtra("position", position);
                    // Request code 1; onActivityResult checks only the result code 10003.
                    WorksActivity.this.startActivityForResult(intent, 1);
                }
            }
        });

        //删除按钮点击监听器
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing and select mode stays on.
                if (workAdapter.getSelectedCount() == 0)
                    return;
                workAdapter.deleteSelected();
                // setMode(1) runs after the deletion because its clearSelection resets
                // selectedCount, which deleteSelected leaves untouched.
                setMode(1);
            }
        });
    }

    /**
     * 设置模式
     *
     * @param mode 模式
     */
    final void setMode(int mode) {
        this.mode = mode;

        // Mode 2 shows the delete button and sets the title's right text to cancel; any other
        // value restores click mode and clears every selection.
        if (mode == 2) {
            titleBar.setRightText("取消");
            deleteButton.setVisibility(View.VISIBLE);
            workAdapter.setSelectMode(true);
        } else {
            workAdapter.setSelectMode(false);
            workAdapter.clearSelection();
            titleBar.setRightText("选择");
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新删除按钮的文本内容
     */
    private void updateDeleteLabel() {
        if (workAdapter.getSelectedCount() == 0) {
            deleteButton.setText("您未选择作品");
        } else {
            // The works_delete_choice format gets the selected count as its argument.
            deleteButton.setText(String.format(getString(R.string.works_delete_choice), workAdapter.getSelectedCount()));
        }
    }

    /**
     * 创建返回值后的调用
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //代表有数据改变
        if (resultCode == 10003) {
            // Only results with code 10003 are read; "del" true with a non-negative position
            // removes that row without reloading from MediaStore.
            boolean del = data.getBooleanExtra("del", false);
            if (del) {
                int position = data.getIntExtra("position", -1);
                if (position >= 0) {
                    items.remove(position);
                    workAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 接收视频发布成功的事件
     *
     * @param state 1为发布成功
     */
    @Subscriber(tag = "sendVideo")
    private void receiveSendVideo(int state) {
        if (state == 1) {
            //关闭当前页面
            dismissOrFinish();
        }
        Logger.debug("EventBus", activityName + "接收视频发布成功=" + state);
    }

    /**
     * 在销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁时注销异步任务的加载
        loadTask.cancel(true);
        //销毁类时取消注册发布视频事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回点击事件
     */
    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismissOrFinish();
        }
    }

    /**
     * 编辑点击事件
     */
    private class ModeToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The title button switches between the two modes; entering select mode also refreshes
            // the delete label.
            if (mode == 1) {
                setMode(2);//选择模式
                updateDeleteLabel();
            } else {
                setMode(1);//点击模式
            }
        }
    }

    /**
     * 作品Item内部类
     */
    class WorkItem {
        //缩略图
        public Bitmap thumbnail;
        //视频路径
        public String filePath;
        //是否被选择
        public boolean selected = false;
    }

    //作品适配器类（实际内容为视频缩略图）
    class WorkAdapter extends BaseAdapter {
        // 作品适配器Object集合
        private List<Object> items;
        //是否为选择模式
        private boolean selectMode;
        //选中项计数
        private int selectedCount = 0;

        //构造方法，传入作品的Object集合
        public WorkAdapter(List<Object> items) {
            this.items = items;
        }

        //是否为选择模式
        public boolean isSelectMode() {
            return selectMode;
        }

        //删除选中的作品Item
        public void deleteSelected() {
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof WorkItem) {
                    WorksActivity.WorkItem item = (WorksActivity.WorkItem) object;
                    if (item.selected) {
                        // Each selected item is removed from the list, its file deleted, and its
                        // MediaStore row, matched by path, deleted.
                        items.remove(object);
                        //从文件中删除
                        AppFileUtils.deleteFileByPath(item.filePath);
                        //从内容提供者中删除
                        context.getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                VideoColumns.DATA + "=?",
                                new String[]{
                                        item.filePath
                                });
                        // A removal shifts the list left, so i steps back to recheck the same
                        // index: with [A selected, B selected, C], A goes, B moves to index 0 and
                        // is checked next, and C stays.
                        i--;
                    }
                }
            }
            notifyDataSetChanged();
        }

        //获取选中的计数
        public int getSelectedCount() {
            return selectedCount;
        }

        //增长选中计数
        public void increaseSelected() {
            selectedCount++;
        }

        //减少选中计数
        public void decreaseSelected() {
            selectedCount--;
        }

        //设置选择模式
        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        //清除选中
        public void clearSelection() {
            // Clears the flag on every WorkItem and zeroes the count, then redraws so no tile
            // stays marked.
            for (Object object : items) {
                if (object instanceof WorkItem) {
                    ((WorksActivity.WorkItem) object).selected = false;
                }
            }
            selectedCount = 0;
            notifyDataSetChanged();
        }

        //切换选中状态
        public void toggleSelection(int position, View view) {
            Object object = items.get(position);
            if (object instanceof WorkItem) {
                WorksActivity.WorkItem item = (WorksActivity.WorkItem) object;
                // The cast holds because getView renders every WorkItem as a WorkThumbView.
                WorkThumbView workGridItemView = (WorkThumbView) view;
                //判断选中状态
                boolean selected = workGridItemView.getSelectedState() ? false : true;

                item.selected = selected;
                workGridItemView.setSelected(selected);
                if (workGridItemView.getSelectedState()) {
                    increaseSelected();
                } else {
                    decreaseSelected();
                }
                // Refreshing the label here keeps the delete button's count current after every
                // toggle.
                updateDeleteLabel();
            }
        }

        //获取数量（item对应Object实例的集合大小）
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position, so callers read from items directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * @param position    位置
         * @param convertView 可复用的视图
         * @param parent      父亲
         * @return 返回视图View（单个Item）
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item;
            Object object = items.get(position);
            //如果实例是WorkItem
            if (object instanceof WorkItem) {
                // Only a WorkThumbView is reused, since a recycled spacer TextView may arrive
                // as convertView. Other objects render as a spacer of the works_gridview_marginTop
                // height.
                WorksActivity.WorkItem workItem = (WorksActivity.WorkItem) object;
                //可复用的视图不为空且是WorkGridItemView时复用
                if (convertView != null && convertView instanceof WorkThumbView) {
                    item = convertView;
                } else {
                    item = new WorkThumbView(WorksActivity.this);
                }
                //设置WorkGridItemView视图的内容
                WorkThumbView workItemView = (WorkThumbView) item;
                workItemView.setImage(workItem.thumbnail);
                // The state is reapplied on every bind because a reused WorkThumbView still shows
                // the previous row's selection.
                if (workItem.selected) {
                    workItemView.setSelected(true);
                } else {
                    workItemView.setSelected(false);
                }
            } else {
                //创建新的TextView
                item = new TextView(WorksActivity.this);
                ((TextView) item).setHeight((int) WorksActivity.this.getResources().getDimension(R.dimen.works_gridview_marginTop));
            }
            return item;
        }
    }
}
