/*
 * Opens the user space of the other side of an order when a row is tapped: the buyer's space in
 * buyer mode and the seller's in seller mode. The order is read from the activity's adapter at the
 * tapped position.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shop.bean.ShopOrderBean;
import com.dalvotix.bufu.tools.UserUtils;

final class ShopOrderItemClickListener implements OnItemClickListener {
    private final ShopOrderActivity activity;

    private ShopOrderItemClickListener(ShopOrderActivity activity) {
        this.activity = activity;
    }

    public static OnItemClickListener create(ShopOrderActivity activity) {
        return new ShopOrderItemClickListener(activity);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View childView, int position) {
        // Reads the order straight from the adapter, so the position must still be valid when the
        // click arrives.
        ShopOrderBean bean = (ShopOrderBean) activity.adapter.getItem(position);
        // Any type other than TYPE_BUYER is treated as seller mode.
        if (activity.type == ShopOrderActivity.TYPE_BUYER) {
            UserUtils.openSpace(activity, bean.getBuyer_uid());
        } else {
            UserUtils.openSpace(activity, bean.getSeller_uid());
        }
    }
}
