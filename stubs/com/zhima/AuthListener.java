/*
 * Stand-in for the Zhima credit identity-check SDK (identity verification service, not available
 * here): holds only the members the app calls.
 */
package com.zhima;

public interface AuthListener {

    void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
}
