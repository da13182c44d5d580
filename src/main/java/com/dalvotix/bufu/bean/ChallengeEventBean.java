/*
 * Pairs a media id with a position; the constructor's second argument is stored as position.
 */
package com.dalvotix.bufu.bean;

public class ChallengeEventBean {

	public ChallengeEventBean(long meidaId, int num) {
		this.mediaId = meidaId;
		this.position = num;
	}

	public long mediaId;
	public int position;

	@Override
	public String toString() {
		return "ChallengeEventBean [mediaId=" + mediaId + ", position="
				+ position + "]";
	}

}
