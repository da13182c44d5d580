/*
 * Forwards item clicks from a list on the add-shop screen to the static
 * AddShopActivity.handleItemClick, with the activity bound at creation.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shop.adapter.AddShopAdapter;

final class AddShopItemClickListener implements OnItemClickListener {
    private final AddShopActivity activity;

    private AddShopItemClickListener(AddShopActivity activity) {
        this.activity = activity;
    }

    /**
     * Factory that hides the private constructor and returns the listener typed as the
     * OnItemClickListener interface.
     */
    public static OnItemClickListener create(AddShopActivity activity) {
        return new AddShopItemClickListener(activity);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View childView, int position) {
        // The cast requires the holder to come from AddShopAdapter; a holder from any other
        // adapter throws ClassCastException here.
        AddShopActivity.handleItemClick(activity, parent, (AddShopAdapter.ViewHolder) holder, childView, position);
    }
}
