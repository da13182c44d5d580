/*
 * Generic result callback with success and update hooks that carry a value and an error hook that
 * carries text.
 */
package com.dalvotix.bufu.interfaces;

public interface ValueCallback<T> {

    void onSuccess(T t);

    void onError(String errorText);

    void onUpdate(T t);
}
