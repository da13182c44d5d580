/*
 * Describes one recorded segment by its index, a RecordVideoInfo and a RecordAudioInfo. The two
 * filling constructors build both parts from plain values and differ only in whether an aac string
 * reaches RecordAudioInfo. The no-argument constructor leaves both parts null.
 */
package com.dalvotix.bufu.shooting.bean;

public class RecordInfoItemBean {
	private int index;
	private RecordVideoInfo videoInfo;
	private RecordAudioInfo audioInfo;
		
	public RecordInfoItemBean() {
		super();
	}
	
	/**
	 * timeUs and count go into RecordVideoInfo, and audioTime is the only value passed to
	 * RecordAudioInfo.
	 */
	public RecordInfoItemBean(int index, String video, long timeUs, int count, long audioTime) {
		this.index = index;
		videoInfo = new RecordVideoInfo(video, timeUs, count);
		audioInfo = new RecordAudioInfo(audioTime);
	}

	/**
	 * Same as the constructor above, with aac also passed to RecordAudioInfo.
	 */
	public RecordInfoItemBean(int index, String video, long timeUs, int count, String aac, long audioTime) {
		this.index = index;
		videoInfo = new RecordVideoInfo(video, timeUs, count);
		audioInfo = new RecordAudioInfo(aac, audioTime);
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public RecordVideoInfo getVideoInfo() {
		return videoInfo;
	}
	public void setVideoInfo(RecordVideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}
	public RecordAudioInfo getAudioInfo() {
		return audioInfo;
	}
	public void setAudioInfo(RecordAudioInfo audioInfo) {
		this.audioInfo = audioInfo;
	}

	@Override
	public String toString() {
		return "RecordInfoItemBean{" +
				"index=" + index +
				", videoInfo=" + videoInfo +
				", audioInfo=" + audioInfo +
				'}';
	}
}
