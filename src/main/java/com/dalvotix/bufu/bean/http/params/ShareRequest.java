/*
 * Request parameters for sharing: two user ids (auid and buid), the related item id, the share
 * text, the shared URL and a share type code. All six fields are given at once through the
 * constructor and can be replaced through setters, while requestModelUrl names the media share
 * endpoint.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * <br>功能简述:分享接口
 */
public class ShareRequest extends BaseRequest {

	/**用户Id*/
	private Long auid;
	
	/**用户Id*/
	private Long buid;
	
	/**关联Id*/
	private Long related_id;
	
	/**分享内容*/
	private String content;
	
	/** 分享url地址*/
	private String origin;
	
	/** 分享类型*/
	private Integer type;

	/**
	 * Every argument is a boxed or reference type, so null is accepted for any of them and stored
	 * as is.
	 */
	public ShareRequest(Long auid, Long buid, Long related_id, String content,
			String origin, Integer type) {
		super();
		this.auid = auid;
		this.buid = buid;
		this.related_id = related_id;
		this.content = content;
		this.origin = origin;
		this.type = type;
	}

	public Long getAuid() {
		return auid;
	}

	public void setAuid(Long auid) {
		this.auid = auid;
	}

	public Long getBuid() {
		return buid;
	}

	public void setBuid(Long buid) {
		this.buid = buid;
	}

	public Long getRelated_id() {
		return related_id;
	}

	public void setRelated_id(Long related_id) {
		this.related_id = related_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String requestModelUrl() {
		return "/media/share.action";
	}

}
