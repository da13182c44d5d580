/*
 * Base for buffers, tagged GLES or PIXEL at construction and read back through getState.
 */
package com.dalvotix.bufu.shooting.bean;

abstract public class BaseBuffer {
	public static final int GLES = 0;
	public static final int PIXEL = 1;
	private int state;
	
	public BaseBuffer(int state) {
		this.state = state;
	}
	
	public int getState() {
		return state;
	}
}
