package com.dalvotix.bufu.bean;

/**
 * <br>功能简述:问题描述类
 */
public class ProblemBean {
	/**
	 * Both fields are public; isChoose starts false until it is set.
	 */
	public String problem;//问题描述
	public boolean isChoose;//是否选中
}
