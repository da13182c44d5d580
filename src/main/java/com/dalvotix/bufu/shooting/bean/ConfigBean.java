/*
 * Base for downloadable entries, with a local state of not present, present or downloading.
 * fastjson neither writes nor reads it, so it is NOT_EXIST after parsing.
 */
package com.dalvotix.bufu.shooting.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ConfigBean {
	/** 不存在 */
	public static final int NOT_EXIST = 0;
	/** 已存在 */
	public static final int EXIST = 1;
	/** 下载中 */
	public static final int DOWNLOAD = 2;
	
	@JSONField(serialize = false, deserialize = false)
	public int state = NOT_EXIST;
	
	@Override
	public String toString() {
		return "ConfigBean{" +
				"state=" + state +
				'}';
	}
}
