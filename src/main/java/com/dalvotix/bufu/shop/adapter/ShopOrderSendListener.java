/*
 * Click listener for an order row's ship button that keeps the adapter and the holder it was made
 * for and hands each click, with the clicked view, to ShopOrderAdapter.sendGoods.
 */
package com.dalvotix.bufu.shop.adapter;

import android.view.View;

final class ShopOrderSendListener implements View.OnClickListener {

    private final ShopOrderAdapter adapter;
    private final ShopOrderAdapter.ViewHolder holder;

    private ShopOrderSendListener(ShopOrderAdapter handler, ShopOrderAdapter.ViewHolder itemHolder) {
        adapter = handler;
        holder = itemHolder;
    }

    public static View.OnClickListener create(ShopOrderAdapter adapter, ShopOrderAdapter.ViewHolder holder) {
        return new ShopOrderSendListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        adapter.sendGoods(holder, v);
    }
}
