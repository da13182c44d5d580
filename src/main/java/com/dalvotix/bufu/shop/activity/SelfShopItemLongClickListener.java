/*
 * Forwards RecyclerView item long-clicks reported through the app's OnItemLongClickListener to
 * SelfShopActivity.onShopItemLongClick, with the captured activity and the parent, holder, view
 * and position.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemLongClickListener;
import com.dalvotix.bufu.shop.adapter.SelfShopAdapter;

final class SelfShopItemLongClickListener implements OnItemLongClickListener {

    private final SelfShopActivity activity;

    private SelfShopItemLongClickListener(SelfShopActivity activity) {
        this.activity = activity;
    }

    public static OnItemLongClickListener create(SelfShopActivity activity) {
        return new SelfShopItemLongClickListener(activity);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view,
                                   int position) {
        // Casting the holder to SelfShopAdapter.ViewHolder ties this listener to that adapter; the
        // boolean from onShopItemLongClick is returned unchanged as the long-click result.
        return SelfShopActivity.onShopItemLongClick(activity, parent, (SelfShopAdapter.ViewHolder) holder, view, position);
    }
}
