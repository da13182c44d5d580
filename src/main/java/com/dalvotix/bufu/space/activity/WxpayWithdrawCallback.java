package com.dalvotix.bufu.space.activity;

import android.content.Intent;

import com.dalvotix.bufu.bean.http.results.AddCoinResult;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Answer to a withdrawal of WxpayMoneyActivity. Accepted: the count leaves the available tickets and
 * the success page opens with the server's message. Refused: the failure page opens with the
 * reason. A network error only shows its message.
 */
final class WxpayWithdrawCallback extends OnRequestListener<AddCoinResult> {
    private final WxpayMoneyActivity activity;
    private final int ticketCount;

    WxpayWithdrawCallback(WxpayMoneyActivity activity, int ticketCount) {
        this.activity = activity;
        this.ticketCount = ticketCount;
    }

    @Override
    public void onRequestSuccess(AddCoinResult result) {
        activity.ticketAble -= ticketCount;
        activity.ticketNumView.setText(String.valueOf(activity.ticketAble));
        activity.applyTicketInput.setText(null);
        Intent intent = new Intent(activity, ApplySucceedActivity.class);
        intent.putExtra("msg", result.getResponseMsg());
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onRequestError(int code, String msg) {
        // A refusal of the server (ObjectRequest hands non-success codes to onRequestError).
        Intent intent = new Intent(activity, ApplyFailActivity.class);
        intent.putExtra("msg", msg);
        activity.startActivity(intent);
    }

    @Override
    public void onRequestFail(int code, String msg) {
        ToastUtils.show(msg);
    }
}
