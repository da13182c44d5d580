/*
 * VolleyError subtype, so it travels through Volley error paths; the message is optional.
 */
package com.dalvotix.bufu.exceptions;

import com.android.volley.VolleyError;

/**
 * 登录失败
 */
public class LoginFailureError extends VolleyError {

    public LoginFailureError() {
    }

    public LoginFailureError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
