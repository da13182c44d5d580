/*
 * Describes one entry of a pk group: the media and user behind it, with the user's nick name and
 * avatar, image and media urls, a support count, several int flags, text content and a
 * width_height string. It implements Serializable so instances can pass through Java
 * serialization. Every field is exposed only through a getter and setter pair.
 */
package com.dalvotix.bufu.bean.http.results;

import java.io.Serializable;

public class PkgroupOneMsg implements Serializable{
	
	private long id;
	private long mediaId;
	private long userId;
	private String nickName;
	private String avatarsUrl;
	private String imgUrl;
	private String mediaUrl;
	private long pkgroupId;
	/**
	 * createTime is kept as a String, so it is passed on exactly as received and cannot be
	 * compared or sorted by value without parsing.
	 */
	private String createTime;
	/**
	 * snumber is a long here, while MediaPojo keeps its snumber as an int.
	 */
	private long snumber;
	/**
	 * isWin, isMast, isSupport, isV and isDelete all start at 0, the int default, until a setter
	 * runs.
	 */
	private int isWin;
	private int isMast;
	private int isSupport;
	private int isV;
	private int isDelete;
	private String content;
	private String width_height;
	private int status_a;// 作者是否发布视频
	private int status_b;// 非作者是否发布视频
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getMediaId() {
		return mediaId;
	}
	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getAvatarsUrl() {
		return avatarsUrl;
	}
	public void setAvatarsUrl(String avatarsUrl) {
		this.avatarsUrl = avatarsUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getMediaUrl() {
		return mediaUrl;
	}
	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}
	public long getPkgroupId() {
		return pkgroupId;
	}
	public void setPkgroupId(long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public long getSnumber() {
		return snumber;
	}
	public void setSnumber(long snumber) {
		this.snumber = snumber;
	}
	public int getIsWin() {
		return isWin;
	}
	public void setIsWin(int isWin) {
		this.isWin = isWin;
	}
	public int getIsMast() {
		return isMast;
	}
	public void setIsMast(int isMast) {
		this.isMast = isMast;
	}
	
	public int getIsSupport() {
		return isSupport;
	}
	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}
	public int getIsV() {
		return isV;
	}
	public void setIsV(int isV) {
		this.isV = isV;
	}
	public int getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getWidth_height() {
		return width_height;
	}
	public void setWidth_height(String width_height) {
		this.width_height = width_height;
	}
	
	public int getStatus_a() {
		return status_a;
	}
	public void setStatus_a(int status_a) {
		this.status_a = status_a;
	}
	public int getStatus_b() {
		return status_b;
	}
	public void setStatus_b(int status_b) {
		this.status_b = status_b;
	}
	@Override
	public String toString() {
		// All nineteen fields appear in declaration order and null strings print as "null", so an
		// entry with only id 5 set starts "PkgroupOneMsg [id=5, mediaId=0, userId=0,
		// nickName=null".
		return "PkgroupOneMsg [id=" + id + ", mediaId=" + mediaId
				+ ", userId=" + userId + ", nickName=" + nickName
				+ ", avatarsUrl=" + avatarsUrl + ", imgUrl=" + imgUrl
				+ ", mediaUrl=" + mediaUrl + ", pkgroupId=" + pkgroupId
				+ ", createTime=" + createTime + ", snumber=" + snumber
				+ ", isWin=" + isWin + ", isMast=" + isMast + ", isSupport="
				+ isSupport + ", isV=" + isV + ", isDelete=" + isDelete
				+ ", content=" + content + ", width_height=" + width_height
				+ ", status_a=" + status_a + ", status_b=" + status_b + "]";
	}
	
}
