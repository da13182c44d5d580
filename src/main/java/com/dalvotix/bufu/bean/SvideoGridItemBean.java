/*
 * Holds one entry of the video recording sheet: a normal icon, a pressed icon, a text label and a
 * share flag, all set by the constructor and each changeable later through its own setter.
 */
package com.dalvotix.bufu.bean;

/**
 * 视频录制 点击sheet实体类
 */
public class SvideoGridItemBean {

	private int img;// 图标
	/**
	 * The icon shown while the entry is pressed, kept beside img so both states come from the same
	 * entry.
	 */
	private int imgselect; // 按下图标
	private String tv;// 描述
	private boolean isshare;// 是否分享


	/**
	 * 构造方法
	 * 
	 * @param img
	 * @param imgselect
	 * @param tv
	 * @param isshare
	 */
	public SvideoGridItemBean(int img, int imgselect, String tv, boolean isshare) {
		this.img = img;
		this.imgselect = imgselect;
		this.tv = tv;
		this.isshare = isshare;
	}


	public int getImg() {
		return img;
	}


	public void setImg(int img) {
		this.img = img;
	}


	public String getTv() {
		return tv;
	}


	public void setTv(String tv) {
		this.tv = tv;
	}


	public boolean isIsshare() {
		return isshare;
	}


	public void setIsshare(boolean isshare) {
		this.isshare = isshare;
	}


	public int getImgselect() {
		return imgselect;
	}


	public void setImgselect(int imgselect) {
		this.imgselect = imgselect;
	}
}
