/*
 * Extends MvBean with the address of the MV zip file to download. toString prints it before the
 * inherited fields.
 */
package com.dalvotix.bufu.shooting.bean;

public class MvFileBean extends MvBean {
	/** 下载MVzip文件 */
	private String mv_zip;

	public String getMv_zip() {
		return mv_zip;
	}

	public void setMv_zip(String mv_zip) {
		this.mv_zip = mv_zip;
	}

	@Override
	public String toString() {
		return "MvFileBean{" +
				"mv_zip='" + mv_zip + '\'' +
				"} " + super.toString();
	}
}
