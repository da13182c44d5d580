package com.dalvotix.bufu.onlive.listener;

/**
 * Gives onError an empty body so subclasses need only implement onSuccess. Errors are ignored unless
 * overridden.
 */
public abstract class DefaultRequestListener implements RequestListener2 {

    @Override
    public void onError(int code, String message) {

    }
}
