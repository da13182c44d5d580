/*
 * Forwards each click to the static LiveEffectAdapter.onItemClick, passing the adapter fixed at
 * construction; the private constructor makes create the only way to get an instance.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

/**
 * 直播间特效列表的点击事件
 */

final class LiveEffectClickListener implements View.OnClickListener {

    private final LiveEffectAdapter adapter;

    private LiveEffectClickListener(LiveEffectAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveEffectAdapter adapter) {
        return new LiveEffectClickListener(adapter);
    }

    @Override
    public void onClick(View view) {
        LiveEffectAdapter.onItemClick(adapter, view);
    }
}
