/*
 * A single shared, stateless dialog button handler; its click only asks UserInfoHolder.showLogin
 * to open the login screen.
 */
package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

final class ReloginClickListener implements DialogInterface.OnClickListener {
    private static final ReloginClickListener instance = new ReloginClickListener();

    private ReloginClickListener() {

    }

    public static DialogInterface.OnClickListener getListener() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserInfoHolder.showLogin();
    }
}
