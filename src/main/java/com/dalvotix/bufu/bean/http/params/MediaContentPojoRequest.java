/*
 * Builds a paged request for one media item's content, bounded by three ids and a page size. There
 * is no toString here, so logging it prints only the class default.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MediaContentPojoRequest extends BaseRequest {

	private long mediaId;
	private long firstId;
	private long endId;
	private long lastId;
	/**
	 * The initializer of 8 is always overwritten, because the only constructor assigns the
	 * caller's pageSize.
	 */
	private int pageSize = 8;

	public MediaContentPojoRequest(long mediaId, long firstId, long endId,long lastId,int pageSize) {
		super();
		this.mediaId = mediaId;
		this.firstId = firstId;
		this.endId = endId;
		this.lastId = lastId;
		this.pageSize = pageSize;
	}

	public long getEndId() {
		return endId;
	}

	public void setEndId(long endId) {
		this.endId = endId;
	}

	public long getLastId() {
		return lastId;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}
	
	public long getFirstId() {
		return firstId;
	}

	public void setFirstId(long firstId) {
		this.firstId = firstId;
	}

	public long getMediaId() {
		return mediaId;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Returns the fixed path for this request.
	 */
	@Override
	public String requestModelUrl() {
		return "/media/media_content_list.action";
	}

}
