/*
 * Confirm button for an exchange dialog: starts the exchange of the captured coin through the
 * adapter held by the originating click listener, then closes the dialog.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.DialogInterface;

import com.dalvotix.bufu.space.bean.results.CoinBean;

final  class ConfirmExchangeListener implements DialogInterface.OnClickListener {

    private final ExchangeClickListener listener;
    private final CoinBean coin;

    private ConfirmExchangeListener(ExchangeClickListener listener, CoinBean coin)  {
        this.listener = listener;
        this.coin = coin;
    }

    public static DialogInterface.OnClickListener create(ExchangeClickListener listener, CoinBean target) {
        return new ConfirmExchangeListener(listener,target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the coin id reaches the request; the balance check already happened before the
        // dialog opened.
        listener.adapter.exchangeCoin(coin.getId());
        dialog.dismiss();


    }
}
