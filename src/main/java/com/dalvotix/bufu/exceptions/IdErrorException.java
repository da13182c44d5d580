/*
 * DataErrorException subtype, so handlers of the base class also catch it; the message is
 * optional.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 说明：id传递为null  或 为0
 */
public class IdErrorException extends DataErrorException {

    private static final long serialVersionUID = 1L;


    public IdErrorException() {
        super();
    }

    public IdErrorException(String detailMessage) {
        super(detailMessage);
    }
}
