/*
 * Unchecked exception built empty, with a message, or wrapping a cause throwable.
 */
package com.dalvotix.bufu.exceptions;

public class ReadFrameException extends RuntimeException {
    public ReadFrameException() {
    }

    public ReadFrameException(String detailMessage) {
        super(detailMessage);
    }

    public ReadFrameException(Throwable throwable) {
        super(throwable);
    }
}
