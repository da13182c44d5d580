/*
 * Handles a tap on the local videos list. The tapped video becomes the only selected one and the
 * adapter redraws. The video's path, size and duration are then passed to the snap screen.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一个本地视频：标为选中，并打开截取页（VideoSnapActivity）编辑它。
 * 间隔行（非 WorkItem）不响应
 */
final class WorkItemClickListener implements AdapterView.OnItemClickListener {
    private final EditAllWorksActivity activity;

    WorkItemClickListener(EditAllWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.items.get(position);
        // The list also holds spacer rows, and taps on them are ignored.
        if (!(item instanceof EditAllWorksActivity.WorkItem)) {
            return;
        }
        EditAllWorksActivity.WorkItem workItem = (EditAllWorksActivity.WorkItem) item;
        // Every other WorkItem is deselected, so at most one stays selected.
        for (Object other : activity.items) {
            if (other instanceof EditAllWorksActivity.WorkItem) {
                ((EditAllWorksActivity.WorkItem) other).selected = other == workItem;
            }
        }
        activity.adapter.notifyDataSetChanged();

        // Width, height and duration are the values LoadWorksTask read, with 0 wherever metadata
        // was missing.
        Intent intent = new Intent(activity, VideoSnapActivity.class);
        intent.putExtra("filepath", workItem.path);
        intent.putExtra("filewidth", workItem.width);
        intent.putExtra("fileheight", workItem.height);
        intent.putExtra("filetime", workItem.duration);
        activity.startActivity(intent);
    }
}
