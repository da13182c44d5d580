package com.dalvotix.bufu.tools;

/**
 * Holds only the tip text. run() calls a static method and needs no utils instance.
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
        JsToAndroidUtils._lambda$showTip$7(tip);
    }
}
