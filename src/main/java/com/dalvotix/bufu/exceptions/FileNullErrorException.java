/*
 * Checked DataErrorException subtype, so a catch of DataErrorException also handles it; the
 * message is optional.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 说明：从文件 或 剪切板获取的 文件不存在
 */
public class FileNullErrorException extends DataErrorException {

    private static final long serialVersionUID = 1L;

    public FileNullErrorException() {
        super();
    }

    public FileNullErrorException(String detailMessage) {
        super(detailMessage);
    }
}
