package com.dalvotix.bufu.space.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Apply button of a withdrawal screen (Alipay, WeChat): the withdrawal is sent only for a count of at
 * least the minimum (config "k31") and at most the available tickets.
 */
abstract class SubmitListener implements View.OnClickListener {
    private final EditText applyTicketInput;
    private final int minTicketCount;

    SubmitListener(EditText applyTicketInput, int minTicketCount) {
        this.applyTicketInput = applyTicketInput;
        this.minTicketCount = minTicketCount;
    }

    /** The screen's available tickets now. */
    abstract int ticketAble();

    /** Sends the withdrawal of a count that passed the checks. */
    abstract void submit(int count);

    @Override
    public void onClick(View v) {
        String input = applyTicketInput.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("请输入提现服票数！");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            ToastUtils.show("服票数不正确！");
            return;
        }
        if (count < minTicketCount) {
            ToastUtils.show("不服票余额满" + minTicketCount + "票才可提现");
            return;
        }
        if (count > ticketAble()) {
            ToastUtils.show("不服票余额不足！");
            return;
        }
        submit(count);
    }
}
