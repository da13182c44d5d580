/*
 * Shared, stateless RxJava error action. It casts each value to Throwable and prints its stack
 * trace; it holds no activity, so a single instance serves every caller.
 */
package com.dalvotix.bufu.shooting.activity;

final class StackTracePrintAction implements rx.functions.Action1 {
    private static final StackTracePrintAction instance = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void call(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
