/*
 * Abstract base that fixes an integer type code at construction for subclasses to read back.
 */
package com.dalvotix.bufu.bean;

public abstract class BaseTypeBean {

	private int type;

	public BaseTypeBean(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}


}
