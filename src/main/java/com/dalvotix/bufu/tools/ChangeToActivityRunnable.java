/*
 * Defers an activity switch as a Runnable whose target is fixed when it is built, so every run
 * repeats the same call.
 */
package com.dalvotix.bufu.tools;

/**
 * Captures the activity so run() passes it to utils.ChangeToActivity.
 */
final class ChangeToActivityRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final String activity;

    private ChangeToActivityRunnable(final JsToAndroidUtils utils, final String activity) {
        super();
        this.utils = utils;
        this.activity = activity;
    }

    /**
     * The only way to build one, since the constructor is private; neither value is checked here.
     */
    public static Runnable create(final JsToAndroidUtils utils, final String activity) {
        return new ChangeToActivityRunnable(utils, activity);
    }

    @Override
    public void run() {
        utils.ChangeToActivity(activity);
    }
}
