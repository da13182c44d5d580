package com.dalvotix.bufu.user.activity;

/**
 * 横版登陆页
 */
public class LoginHorizontalActivity extends LoginActivity {

    @Override
    protected int onSearchSucceeded() {
        return ORIENTATION_LANDSCAPE;
    }

}
