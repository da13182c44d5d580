/*
 * Checked base exception, built with or without a message; file and id errors extend it.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 说明：参数传递错误 基类
 */
public class DataErrorException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataErrorException() {
        super();
    }

    public DataErrorException(String detailMessage) {
        super(detailMessage);
    }
}
