/*
 * Mutable holder for a media id and a game id, both set by the constructor and exposed through
 * getters and setters.
 */
package com.dalvotix.bufu.bean;

public class SendVideoElection {

	private long mediaId;
	
	private long gameId;
	
	public SendVideoElection(long mediaId, long gameId) {
		super();
		this.mediaId = mediaId;
		this.gameId = gameId;
	}

	public long getMediaId() {
		return mediaId;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	public long getGameId() {
		return gameId;
	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}

	@Override
	public String toString() {
		// A holder built with (3, 9) prints "SendVideoElection [mediaId=3, gameId=9]".
		return "SendVideoElection [mediaId=" + mediaId + ", gameId=" + gameId
				+ "]";
	}
	
	
}
