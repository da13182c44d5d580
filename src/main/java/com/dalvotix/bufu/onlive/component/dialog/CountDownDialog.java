/*
 * A full-screen dialog that shows a message next to a countdown view, started with 5000 and 1000.
 * Two package-visible callbacks and the backPressed flag are shared with helper listeners.
 * CountDownFinishListener runs the finish callback and dismisses the dialog when time runs out.
 * CountDownKeyListener turns a full Back press into the back callback. The constructor calls
 * initViews before startCountDown because startCountDown uses the views that initViews looks up.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.listener.CancelCallback;
import com.dalvotix.bufu.onlive.listener.ConfirmCallback;
import com.dalvotix.bufu.widget.TimeCountDownView;

/**
 * 倒计时窗口
 * 
 * 
 */
public class CountDownDialog extends BaseDialog {
    private TimeCountDownView countDownView;
    private View contentView;
    private TextView messageView;

    private String message;

    ConfirmCallback backListener;
    CancelCallback finishListener;

    /**
     * Set on a Back ACTION_DOWN and read on the following ACTION_UP by CountDownKeyListener. Any
     * other key event clears it.
     */
    boolean backPressed = false;

    public CountDownDialog(Context context, String msg) {

        super(context, R.style.Dialog);

        message = msg;

        initViews();

        startCountDown();

        initExtra();
    }

    private void initViews() {

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_count_down_dialog, null);

        setContentView(contentView);

        countDownView = (TimeCountDownView) contentView.findViewById(R.id.countdown);

        messageView = (TextView) contentView.findViewById(R.id.text);
    }

    private void startCountDown() {

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        countDownView.start(5000, 1000);

        countDownView.setOnTimeFinishListener(CountDownFinishListener.create(this));

        messageView.setText(message);

        // With the dialog not cancelable, Back does not close it through the default cancel
        // behaviour. Back reaches the caller only through backListener.
        setCancelable(false);

        setOnKeyListener(CountDownKeyListener.create(this));
    }

    private void initExtra() {

    }

    public void setBackListener(ConfirmCallback backListener) {
        this.backListener = backListener;
    }

    public void setFinishListener(CancelCallback l) {

        finishListener = l;
    }

    @Override
    public void dismiss() {

        super.dismiss();

        // Runs after the base dismissal, both on an outside dismiss and when
        // CountDownFinishListener ends the countdown, so the countdown view is cancelled on every
        // dismiss.
        countDownView.cancel();
    }
}
