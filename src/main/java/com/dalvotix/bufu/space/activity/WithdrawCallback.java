package com.dalvotix.bufu.space.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotix.bufu.bean.http.results.AddCoinResult;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Answer to a withdrawal of a withdrawal screen (Alipay, WeChat). Accepted: the count leaves the
 * available tickets and the success page opens with the server's message. Refused: the failure page
 * opens with the reason. A network error only shows its message.
 */
abstract class WithdrawCallback extends OnRequestListener<AddCoinResult> {
    private final Activity activity;
    private final TextView ticketNumView;
    private final EditText applyTicketInput;
    private final int ticketCount;

    WithdrawCallback(Activity activity, TextView ticketNumView, EditText applyTicketInput, int ticketCount) {
        this.activity = activity;
        this.ticketNumView = ticketNumView;
        this.applyTicketInput = applyTicketInput;
        this.ticketCount = ticketCount;
    }

    /** Takes the count from the screen's available tickets; returns what is left. */
    abstract int spend(int ticketCount);

    @Override
    public void onRequestSuccess(AddCoinResult result) {
        ticketNumView.setText(String.valueOf(spend(ticketCount)));
        applyTicketInput.setText(null);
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
