/*
 * Forwards each click to the package-private onItemClick of the LiveMessageAdapter it was built
 * with; that adapter attaches one to every row it creates through create.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

/**
 * 直播间聊天消息的点击事件
 */
final class LiveMessageClickListener implements View.OnClickListener {

    private final LiveMessageAdapter adapter;

    private LiveMessageClickListener(LiveMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveMessageAdapter adapter) {
        return new LiveMessageClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(v);
    }
}
