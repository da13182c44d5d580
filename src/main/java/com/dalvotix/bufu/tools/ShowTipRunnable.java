package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.ToastUtils;

/**
 * Holds only the tip text. run() shows it as a toast and needs no utils instance.
 */
final class ShowTipRunnable implements Runnable {
    private final String tip;

    private ShowTipRunnable(final String tip) {
        super();
        this.tip = tip;
    }

    public static Runnable create(final String tip) {
        return new ShowTipRunnable(tip);
    }

    @Override
    public void run() {
        ToastUtils.show(tip);
    }
}
