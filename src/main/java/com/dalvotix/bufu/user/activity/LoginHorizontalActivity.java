/*
 * Reuses the whole login flow and only reports a landscape orientation through
 * getScreenOrientation.
 */
package com.dalvotix.bufu.user.activity;

/**
 * 横版登陆页
 */
public class LoginHorizontalActivity extends LoginActivity {

    @Override
    protected int getScreenOrientation() {
        return ORIENTATION_LANDSCAPE;
    }

}
