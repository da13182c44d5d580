package com.dalvotix.bufu.event.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.tools.ActivityLauncher;

/**
 * A tap on an event fetches its info and opens the screen of its type.
 */
final class MoreEventClickListener implements AdapterView.OnItemClickListener {
    private final MoreEventActivity activity;

    MoreEventClickListener(MoreEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the list come first, so the position is taken back to the data list.
        int index = position - activity.listView.getListView().getHeaderViewsCount();
        if (index < 0 || index >= activity.events.size()) {
            return;
        }
        MoreEventResult.MoreEvent event = activity.events.get(index);
        new ActivityLauncher(activity, event.getId()).sendRequest();
    }
}
