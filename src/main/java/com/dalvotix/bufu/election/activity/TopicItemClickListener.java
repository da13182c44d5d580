/*
 * Opens PostsMainActivity for a tapped topic, passing the topic's id under the extra key topicId;
 * the list position is not used.
 */
package com.dalvotix.bufu.election.activity;

import android.content.Intent;

import com.dalvotix.bufu.bean.http.results.CircleTopicBean;
import com.dalvotix.bufu.circle.activity.PostsMainActivity;
import com.dalvotix.bufu.circle.adapter.TopicListAdapter;

/**
 * A tap on a topic opens its posts.
 */
final class TopicItemClickListener implements TopicListAdapter.OnItemClickListener {
    private final ElectionHomeActivity activity;

    TopicItemClickListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CircleTopicBean bean, int position) {
        Intent intent = new Intent(activity, PostsMainActivity.class);
        intent.putExtra("topicId", bean.getId());
        activity.startActivity(intent);
    }
}
