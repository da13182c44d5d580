/*
 * Unchecked exception offering three constructors: no arguments, a detail message, or a wrapped
 * cause.
 */
package com.dalvotix.bufu.exceptions;

public class CropException  extends RuntimeException {


    public CropException() {
        super();
    }

    public CropException(String detailMessage) {
        super(detailMessage);
    }

    public CropException(Throwable throwable) {
        super(throwable);
    }
}
