/*
 * Mutable holder that pairs a media id with an integer support flag, set through the constructor
 * or the setters and shown by toString.
 */
package com.dalvotix.bufu.bean;

public class EventBusSupportBean {

	private long mediaId;
	private int isSupport;

	public EventBusSupportBean(long mediaId, int isSupport) {
		super();
		this.mediaId = mediaId;
		this.isSupport = isSupport;
	}

	public long getMediaId() {
		return mediaId;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	@Override
	public String toString() {
		return "EventBusSupportBean [mediaId=" + mediaId + ", isSupport="
				+ isSupport + "]";
	}

}
