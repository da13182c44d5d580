package com.dalvotix.bufu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.http.results.MoreEventResult;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;

/**
 * A tap on a game of the home game page fetches its info and opens the screen of its type.
 */
final class FightCheckListener implements AdapterView.OnItemClickListener {
    private final HomeGameFragment fragment;

    FightCheckListener(HomeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the list come first, so the position is taken back to the data list.
        int index = position - fragment.listView.getListView().getHeaderViewsCount();
        if (index < 0 || index >= fragment.events.size()) {
            return;
        }
        MoreEventResult.MoreEvent event = fragment.events.get(index);
        new ActivityInfoLauncher(fragment.getActivity(), event.getId()).sendRequest();
    }
}
