/*
 * Click listener that keeps one adapter and passes every click, with the clicked view, to
 * TopicUserAdapter.onItemClick; it can be made only through create.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

/**
 * Description: 用户头像列表点击监听器
 */
final class TopicUserClickListener implements View.OnClickListener{

    private final TopicUserAdapter adapter;

    private TopicUserClickListener(TopicUserAdapter adapter){
        this.adapter=adapter;
    }

    public static View.OnClickListener create(TopicUserAdapter adapter) {
        return new TopicUserClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        TopicUserAdapter.onItemClick(adapter, v);
    }
}
