/*
 * Describes one recording: name, folder, date, type, camera, counts and times, filter, and its
 * list of segments as RecordInfoItemBean entries. Every field is a plain property with a getter
 * and setter. Nothing checks that the int fields hold one of the declared constants.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class RecordInfoBean {
	/**
	 * 视频模版
	 * */
	public static final int YUV = 0;
	/**
	 * The video template pair runs 0 and 1, so an unset int field reads as YUV.
	 */
	public static final int H264 = 1;
	
	/**
	 * 摄像头
	 * */
	public static final int FRONT = 0;
	/**
	 * The camera pair also starts at 0, so an unset int field reads as FRONT, the same value as
	 * YUV.
	 */
	public static final int BACK = 1;
	
	private String name;
	private String folder;
	private String date;
	private int type;
	private int tierNum;
	/**
	 * Not restricted to FRONT or BACK; the setter stores any int.
	 */
	private int cameraOptic;
	private long count;
	private long audioTime;
	private long maxTime;
	private int filter;
	/**
	 * Segments of the recording; null until setDatas is called or a parser fills it.
	 */
	private List<RecordInfoItemBean> datas;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getTierNum() {
		return tierNum;
	}
	public void setTierNum(int tierNum) {
		this.tierNum = tierNum;
	}
	public int getCameraOptic() {
		return cameraOptic;
	}
	public void setCameraOptic(int cameraOptic) {
		this.cameraOptic = cameraOptic;
	}
	public long getCount() {
		return count;
	}
	public void setCount(long count) {
		this.count = count;
	}
	public long getAudioTime() {
		return audioTime;
	}
	public void setAudioTime(long audioTime) {
		this.audioTime = audioTime;
	}
	public long getMaxTime() {
		return maxTime;
	}
	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}
	public int getFilter() {
		return filter;
	}
	public void setFilter(int filter) {
		this.filter = filter;
	}
	public List<RecordInfoItemBean> getDatas() {
		return datas;
	}
	public void setDatas(List<RecordInfoItemBean> datas) {
		this.datas = datas;
	}
	
	@Override
	public String toString() {
		return "RecordInfoBean [name=" + name + ", folder=" + folder + ", date=" + date + ", type=" + type
				+ ", tierNum=" + tierNum + ", cameraOptic=" + cameraOptic + ", count=" + count + ", audioTime="
				+ audioTime + ", maxTime=" + maxTime + ", filter=" + filter + ", datas=" + datas + "]";
	}
}
