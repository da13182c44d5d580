/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

/**
 * App-defined bytes with a description.
 */
public class TIMCustomElem extends TIMElem {

    private byte[] data;
    private String desc;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
