/*
 * Stand-in for the Umeng share SDK (share and third-party sign-in service, not available here):
 * holds only the members the app calls.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Finishes a single sign-on when the platform app answers.
 */
public interface UMSsoHandler {

    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
