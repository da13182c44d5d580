/*
 * Stand-in for the Tencent IM SDK internals (IM service, not available here): holds only the
 * members the app calls.
 */
package com.tencent.openqq;

public class IMSdkInt {

    private static final IMSdkInt INSTANCE = new IMSdkInt();

    private IMSdkInt() {
    }

    public static IMSdkInt get() {
        return INSTANCE;
    }

    /**
     * The internal id of the signed-in user; none is issued here.
     */
    public long getTinyId() {
        return 0L;
    }
}
