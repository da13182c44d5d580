/*
 * Tracks one upload of a send item: what kind of file it is, a status code, the resulting url, and
 * public progress and total counters. The type is fixed when the object is built, while code, url
 * and the bean can change later.
 */
package com.dalvotix.bufu.bean;

public class BaseSendUploadBean {

	/**
	 * Values for type; the constructor without a type picks IMAGE.
	 */
	public final static int IMAGE = 0;
	public final static int THUMB = 1;
	public final static int VIDEO = 2;
	public final static int FILE = 3;
	public final static int COVER = 4;
	
	/**
	 * Values for code; each new instance starts at NORMAL.
	 */
	public final static int NORMAL = 0;
	public final static int SUCCESS = 1;
	public final static int FAIL = 2;
	
	public double progress;
	public long total;
	
	
	private int code = NORMAL;
	private String url;
	private final int type;//0 image 1 thumb 2 video 3 file 4 cover
	private BaseSendBean bean;
	
	/**
	 * Copies the bean reference, type, code and url, but not progress or total, so those start at
	 * 0 in the copy.
	 */
	public BaseSendUploadBean(BaseSendUploadBean send) {
		this(send.getBean(), send.getType());
		code = send.getCode();
		url = send.getUrl();
	}

	public BaseSendUploadBean(BaseSendBean bean) {
		this(bean, IMAGE);
	}
	
	public BaseSendUploadBean(BaseSendBean bean, int type) {
		this.type = type;
		this.bean = bean;
	}

	public int getType() {
		return type;
	}

	public BaseSendBean getBean() {
		return bean;
	}

	public void setBean(BaseSendBean bean) {
		this.bean = bean;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "BaseSendUploadBean [bean=" + bean + ", code=" + code + ", url="
				+ url + "]";
	}
	
	
	
}
