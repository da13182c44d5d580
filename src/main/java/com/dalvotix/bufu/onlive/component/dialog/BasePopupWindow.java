/*
 * Popup-window counterpart of BaseDialog: registers with the default EventBus on construction,
 * unregisters in dismiss, and dismisses itself when a "closeWindow"-tagged event arrives, whatever
 * its Integer payload.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Context context) {
        super(context);
        EventBus.getDefault().register(this);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        EventBus.getDefault().register(this);
    }

    /**
     * Read from the content view, so a content view must be set before this is called.
     */
    protected Context getContext() {
        return getContentView().getContext();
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
