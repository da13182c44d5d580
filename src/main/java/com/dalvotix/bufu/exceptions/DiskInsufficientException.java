/*
 * Unchecked exception built empty, from a detail message, or around a cause throwable, with no
 * extra state.
 */
package com.dalvotix.bufu.exceptions;

public class DiskInsufficientException extends RuntimeException {

    public DiskInsufficientException() {
        super();
    }

    public DiskInsufficientException(String detailMessage) {
        super(detailMessage);
    }

    public DiskInsufficientException(Throwable throwable) {
        super(throwable);
    }
}
