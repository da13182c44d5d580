/*
 * Holds Callback, a no-argument completion hook.
 */
package com.dalvotix.bufu.tools;

/**
 * 回调
 */
public class CallbackHelper {

    /**
     * 完成时回调
     */
    public interface Callback {
        void onFinish();
    }
}
