/*
 * Unchecked exception that can be built empty, with a detail message, or wrapping a cause.
 */
package com.dalvotix.bufu.exceptions;

public class CompoundException extends RuntimeException {

    public CompoundException() {
        super();
    }

    public CompoundException(String detailMessage) {
        super(detailMessage);
    }

    public CompoundException(Throwable throwable) {
        super(throwable);
    }
}
