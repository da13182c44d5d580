/*
 * Setting-list entry that hands 6 and its title to SettingBaseBean and keeps a mutable int
 * resource id and boolean flag alongside them.
 */
package com.dalvotix.bufu.myspace.bean;

/**
 * 账号设置项
 */
public class SettingAccountItem extends SettingBaseBean{
	private int resId;
	
	private boolean flag;

	public SettingAccountItem(String title,int resId,boolean flag) {
		super(6,title);
		this.resId=resId;
		this.flag=flag;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	
}
