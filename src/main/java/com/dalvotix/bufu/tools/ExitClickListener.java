/*
 * A single shared, stateless dialog button handler. A click finishes every activity tracked by
 * ActivityStack, then ends the process with exit status zero.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

import com.dalvotix.bufu.activity.ActivityStack;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private static final ExitClickListener instance = new ExitClickListener();

    private ExitClickListener() {

    }

    public static DialogInterface.OnClickListener getListener() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityStack.getInstance().finishAll();
        System.exit(0);
    }
}
