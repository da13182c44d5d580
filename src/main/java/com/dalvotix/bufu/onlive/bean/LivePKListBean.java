/*
 * Pairs a LiveUserBean with a MessagePKListBean and stamps each instance with its creation time.
 */
package com.dalvotix.bufu.onlive.bean;

import com.dalvotix.bufu.onlive.bean.json.MessagePKListBean;

/**
 * Description: pk 排行榜
 */
public class LivePKListBean {
	private final long sequence;
	private LiveUserBean info;
	private MessagePKListBean data;

	public LivePKListBean(LiveUserBean info, MessagePKListBean data) {
		// Wall-clock milliseconds at construction, final with no setter, so beans built in the
		// same millisecond share one sequence.
		this.sequence = System.currentTimeMillis();
		this.info = info;
		this.data = data;
	}

	public long getSequence() {
		return sequence;
	}

	public LiveUserBean getInfo() {
		return info;
	}

	public void setInfo(LiveUserBean info) {
		this.info = info;
	}

	public MessagePKListBean getData() {
		return data;
	}

	public void setData(MessagePKListBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// The printed text leaves out sequence.
		return "PKListBean{" +
				", info=" + info +
				", data=" + data +
				'}';
	}
}
