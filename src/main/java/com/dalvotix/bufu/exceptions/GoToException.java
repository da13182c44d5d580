/*
 * Unchecked exception with a fixed serialVersionUID, built empty or with a detail message.
 */
package com.dalvotix.bufu.exceptions;

public class GoToException extends RuntimeException {
    private static final long serialVersionUID = -459434989763063174L;

    public GoToException() {
    }

    public GoToException(String detailMessage) {
        super(detailMessage);
    }
}
