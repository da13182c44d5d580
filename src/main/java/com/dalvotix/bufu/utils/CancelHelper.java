/*
 * Container for the CancelCallback interface; the class itself has no state or methods.
 */
package com.dalvotix.bufu.utils;

/**
 * 取消操作
 */
public class CancelHelper {

    /**
     * 用户取消时回调
     */
    public interface CancelCallback {
        void onCancel();
    }
}
