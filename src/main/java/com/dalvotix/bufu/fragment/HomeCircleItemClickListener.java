package com.dalvotix.bufu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvotix.bufu.bean.http.results.IndexResult;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;

/**
 * A tap on a topic of the home circle list opens its posts.
 */
final class HomeCircleItemClickListener implements AdapterView.OnItemClickListener {
    private final HomeCircleFragment fragment;

    HomeCircleItemClickListener(HomeCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the list come first, so the position is taken back to the data list.
        int index = position - fragment.listView.getListView().getHeaderViewsCount();
        if (index < 0 || index >= fragment.topics.size()) {
            return;
        }
        IndexResult.IndexTopicBean topic = fragment.topics.get(index);
        Intent intent = new Intent(fragment.getActivity(), PostsMainActivity.class);
        intent.putExtra("topicId", topic.getId());
        intent.putExtra("floorid", topic.getUid());
        fragment.startActivity(intent);
    }
}
