package com.dalvotix.bufu.shooting.activity;

/**
 * Prints the Throwable's stack trace and nothing more. A null value throws NullPointerException.
 */
final class StackTracePrintAction implements rx.c.c_2 {
    private static final StackTracePrintAction instance = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static rx.c.c_2 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void a(Object value) {
        ((Throwable) value).printStackTrace();
    }
}
