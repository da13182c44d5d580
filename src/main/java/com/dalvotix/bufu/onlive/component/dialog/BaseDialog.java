/*
 * Dialog base that subscribes itself to the default EventBus when built and unsubscribes in
 * dismiss, so any post tagged "closeWindow" closes every open subclass instance that is still
 * registered.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.app.Dialog;
import android.content.Context;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BaseDialog extends Dialog {
    /**
     * Runtime subclass's simple name, e.g. "VisitorInfoDialog" for that subclass, not
     * "BaseDialog".
     */
    protected final String simpleName = getClass().getSimpleName();

    public BaseDialog(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "closeWindow")
    private void receiveClose(Integer integer) {
        dismiss();
    }
}
