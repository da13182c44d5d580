/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A message made of elements.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * @return the sender's profile; no profiles are kept here, so null
     */
    public TIMUserProfile getSenderProfile() {
        return null;
    }
}
