/*
 * Checked exception, built empty or with a message, that callers must declare or catch.
 */
package com.dalvotix.bufu.exceptions;

/**
 * 解析过程中 读取 声音异常
 */
public class ReadAudioDurationException extends Exception {

	public ReadAudioDurationException() {
		super();
	}

	public ReadAudioDurationException(String detailMessage) {
		super(detailMessage);
	}

}
