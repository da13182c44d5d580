package com.dalvotix.bufu.space.adapter;

import android.view.View;

import com.dalvotix.bufu.space.bean.results.CoinBean;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.ConfirmDialog;

class ExchangeClickListener implements View.OnClickListener {

    final CoinExchangeAdapter adapter;
    final CoinBean coin;

    ExchangeClickListener(CoinExchangeAdapter adapter, CoinBean coin) {
        this.adapter =adapter;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        // Requires at least as many tickets as the price, so a balance exactly equal to the price
        // is accepted. ticketActivity must already be set by getView.
        if(adapter.ticketActivity.getTicketNum()  >=  coin.getPrice_coin()){
            // Confirming runs the exchange. The message shows the price formatted the same way as
            // in the list.
            new ConfirmDialog.ConfirmDialogBuilder(adapter.context)
                    .setPositiveButton("确认兑换", ConfirmExchangeListener.create(this,coin))
                    .setNegativeButton(DismissListener.getInstance())
                    .setMessage(adapter.buildConfirmHtml(adapter.formatPrice( coin.getPrice_coin()), coin.getText()))
                    .create()
                    .show();
        }else {
            ToastUtils.show("不服票不足");
        }


    }
}
