/*
 * Holds one segment's video path, its timeUs time value, a file size and an int count. The
 * three-argument constructor sets path, time and count but not videoSize, which stays 0 until
 * setVideoSize is called.
 */
package com.dalvotix.bufu.shooting.bean;

public class RecordVideoInfo {
	private String video; 
	/**
	 * 时间
	 * */
	private long timeUs;
	/**
	 * 视频大小
	 * */
	private long videoSize;
	private int count;
	
	public RecordVideoInfo() {
	}

	public RecordVideoInfo(String video, long timeUs, int count) {
		this.video = video;
		this.timeUs = timeUs;
		this.count = count;
	}
	
	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public long getTimeUs() {
		return timeUs;
	}

	public void setTimeUs(long timeUs) {
		this.timeUs = timeUs;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		return "RecordVideoInfo{" +
				"video='" + video + '\'' +
				", timeUs=" + timeUs +
				", videoSize=" + videoSize +
				", count=" + count +
				'}';
	}
}
