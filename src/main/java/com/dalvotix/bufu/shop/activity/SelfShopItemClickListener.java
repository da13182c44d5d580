/*
 * Forwards RecyclerView item clicks reported through the app's OnItemClickListener to
 * SelfShopActivity.onShopItemClick, with the activity captured by create and the parent, holder,
 * clicked view and position.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shop.adapter.SelfShopAdapter;

final class SelfShopItemClickListener implements OnItemClickListener {

    private final SelfShopActivity activity;

    private SelfShopItemClickListener(SelfShopActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(SelfShopActivity activity) {
        return new SelfShopItemClickListener(activity);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view,
                            int position) {
        // The holder is cast to SelfShopAdapter.ViewHolder, so this listener only works with that
        // adapter's holders; any other holder type throws ClassCastException.
        SelfShopActivity.onShopItemClick(activity, parent, (SelfShopAdapter.ViewHolder) holder, view, position);
    }
}
