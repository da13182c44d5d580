/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

/**
 * A group notice from the service (only received, never built by the app).
 */
public class TIMGroupSystemElem extends TIMElem {

    private TIMGroupSystemElemType subtype;

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupSystem;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }
}
