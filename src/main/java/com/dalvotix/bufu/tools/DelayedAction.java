/*
 * Holds ActionCallback, run when a delay finishes.
 */
package com.dalvotix.bufu.tools;

/**
 * 延时动作
 */
public class DelayedAction {

    /**
     * 延时到了执行的动作
     */
    public interface ActionCallback {
        void onAction();
    }
}
