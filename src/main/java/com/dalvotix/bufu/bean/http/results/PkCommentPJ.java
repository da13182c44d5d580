/*
 * Describes one comment on a pk group, adding its own fields to those that CommentBaseBean
 * supplies. It holds the comment id, the group id, the ids and nick names of two users, an avatar
 * url, a type, the text content and a numeric creation time. It implements Serializable so
 * instances can pass through Java serialization.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.CommentBaseBean;

import java.io.Serializable;

public class PkCommentPJ extends CommentBaseBean implements Serializable {
	private long id;
	private long pkGroupId;
	private long auserId;
	private String anickName;
	private String avatarsUrl;
	private long buserId;
	private String bnickName;
	private int type;// 类型
	private String content;
	/**
	 * createTime is a long here but a String in PkgroupOneMsg, so code that moves values between
	 * the two has to convert them.
	 */
	private long createTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPkGroupId() {
		return pkGroupId;
	}

	public void setPkGroupId(long pkGroupId) {
		this.pkGroupId = pkGroupId;
	}

	public long getAuserId() {
		return auserId;
	}

	public void setAuserId(long auserId) {
		this.auserId = auserId;
	}

	public String getAnickName() {
		return anickName;
	}

	public void setAnickName(String anickName) {
		this.anickName = anickName;
	}

	public String getAvatarsUrl() {
		return avatarsUrl;
	}

	public void setAvatarsUrl(String avatarsUrl) {
		this.avatarsUrl = avatarsUrl;
	}

	public long getBuserId() {
		return buserId;
	}

	public void setBuserId(long buserId) {
		this.buserId = buserId;
	}

	public String getBnickName() {
		return bnickName;
	}

	public void setBnickName(String bnickName) {
		this.bnickName = bnickName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Besides its own ten fields, this reads status, ats, text, cStatus and cBuserId straight
		// from CommentBaseBean, so those fields must stay visible to this subclass.
		return "PkCommentPJ [id=" + id + ", pkGroupId=" + pkGroupId
				+ ", auserId=" + auserId + ", anickName=" + anickName
				+ ", avatarsUrl=" + avatarsUrl + ", buserId=" + buserId
				+ ", bnickName=" + bnickName + ", type=" + type + ", content="
				+ content + ", createTime=" + createTime + ", status="
				+ status + ", ats=" + ats + ", text=" + text + ", cStatus="
				+ cStatus + ", cBuserId=" + cBuserId + "]";
	}

}
