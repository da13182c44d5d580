/*
 * Holds one video work record as mutable fields: author details, counters, int flags, media URLs,
 * dimensions, a media type and a list of VideoImgae entries. Both constructors create an empty
 * ArrayList for mediaImgList, so getMediaImgList returns a usable list unless setMediaImgList is
 * later given null. Getters and setters do no checks, and toString prints every field, including
 * the image list.
 */
package com.dalvotix.bufu.bean.http.results;

import java.util.ArrayList;
import java.util.List;

public class WorkVideoBean {

	private String avatarsUrl;
	/**
	 * bnumber, cnumber, pnumber and rnumber are long counters, while flowerNumbers and pkNumber
	 * are int, so those two hold at most 2,147,483,647.
	 */
	private long bnumber;
	private long cnumber;
	private String content;
	/**
	 * createTime is a plain long, not a Date, so toString prints it as a bare number and any
	 * conversion to a date happens outside this class.
	 */
	private long createTime;
	private int flowerNumbers;
	private int height;
	/**
	 * isAttention, isDelete, isMake, isPk and isSupport are int flags rather than booleans; each
	 * is 0 when unset, and nothing here limits the values stored.
	 */
	private int isAttention;
	private int isDelete;
	private int isMake;
	private int isPk;
	private int isSupport;
	private String m3u8Url;
	private String mediaUrl;
	private String nickname;
	private long pnumber;
	private long rnumber;
	/**
	 * size, width and height are unchecked ints; nothing here requires them to be positive or ties
	 * width and height together.
	 */
	private int size;
	private int status;
	private String title;
	private long userId;
	private int width;
	private long id;
	private long mediaTypeId;
	private String mediaTypeTitle;

	private List<VideoImgae> mediaImgList;

	/**
	 * super() only runs Object's constructor; the real work is creating the empty list so callers
	 * can add images straight away without a null check.
	 */
	public WorkVideoBean() {
		super();
		mediaImgList = new ArrayList<VideoImgae>();
	}

	/**
	 * The int argument widens into the long id field, so passing 42 stores 42L, while every other
	 * field keeps its default of 0 or null.
	 */
	public WorkVideoBean(int id) {
		super();
		this.id = id;
		mediaImgList = new ArrayList<VideoImgae>();
	}

	/**
	 * Although declared after the constructors, these fields are set to 0 before any constructor
	 * body runs, like every other field.
	 */
	private int pkNumber; // 我的收到pk数 我的发出pk，这里实际是数量
	private long pkgroupId;

	public long getPkgroupId() {
		return pkgroupId;
	}

	public void setPkgroupId(long pkgroupId) {
		this.pkgroupId = pkgroupId;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAvatarsUrl() {
		return avatarsUrl;
	}

	public void setAvatarsUrl(String avatarsUrl) {
		this.avatarsUrl = avatarsUrl;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getIsPk() {
		return isPk;
	}

	public void setIsPk(int isPk) {
		this.isPk = isPk;
	}

	public long getCnumber() {
		return cnumber;
	}

	public void setCnumber(long cnumber) {
		this.cnumber = cnumber;
	}

	public long getPnumber() {
		return pnumber;
	}

	public void setPnumber(long pnumber) {
		this.pnumber = pnumber;
	}

	public long getBnumber() {
		return bnumber;
	}

	public void setBnumber(long bnumber) {
		this.bnumber = bnumber;
	}

	public long getRnumber() {
		return rnumber;
	}

	public void setRnumber(long rnumber) {
		this.rnumber = rnumber;
	}

	public int getFlowerNumbers() {
		return flowerNumbers;
	}

	public void setFlowerNumbers(int flowerNumbers) {
		this.flowerNumbers = flowerNumbers;
	}

	public int getIsMake() {
		return isMake;
	}

	public void setIsMake(int isMake) {
		this.isMake = isMake;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public String getM3u8Url() {
		return m3u8Url;
	}

	public void setM3u8Url(String m3u8Url) {
		this.m3u8Url = m3u8Url;
	}

	public long getMediaTypeId() {
		return mediaTypeId;
	}

	public void setMediaTypeId(long mediaTypeId) {
		this.mediaTypeId = mediaTypeId;
	}

	public String getMediaTypeTitle() {
		return mediaTypeTitle;
	}

	public void setMediaTypeTitle(String mediaTypeTitle) {
		this.mediaTypeTitle = mediaTypeTitle;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing entries through it changes
	 * this bean directly.
	 */
	public List<VideoImgae> getMediaImgList() {
		return mediaImgList;
	}

	/**
	 * Stores the given reference as is; passing null makes later getMediaImgList calls return null
	 * and undoes the empty list made by the constructors.
	 */
	public void setMediaImgList(List<VideoImgae> mediaImgList) {
		this.mediaImgList = mediaImgList;
	}

	public int getPkNumber() {
		return pkNumber;
	}

	public void setPkNumber(int pkNumber) {
		this.pkNumber = pkNumber;
	}

	/**
	 * The printed order differs from declaration order, starting with pkgroupId. The image list
	 * prints through the list's own toString, for example "[]" when empty, with each element shown
	 * through its toString.
	 */
	@Override
	public String toString() {
		return "WorkVideoBean [pkgroupId=" + pkgroupId + ", isAttention=" + isAttention + ", isSupport=" + isSupport
				+ ", id=" + id + ", nickname=" + nickname + ", title=" + title + ", userId=" + userId + ", status="
				+ status + ", avatarsUrl=" + avatarsUrl + ", createTime=" + createTime + ", mediaUrl=" + mediaUrl
				+ ", content=" + content + ", size=" + size + ", width=" + width + ", height=" + height + ", isPk="
				+ isPk + ", cnumber=" + cnumber + ", pnumber=" + pnumber + ", bnumber=" + bnumber + ", rnumber="
				+ rnumber + ", flowerNumbers=" + flowerNumbers + ", isMake=" + isMake + ", isDelete=" + isDelete
				+ ", m3u8Url=" + m3u8Url + ", mediaTypeId=" + mediaTypeId + ", mediaTypeTitle=" + mediaTypeTitle
				+ ", mediaImgList=" + mediaImgList + ", pkNumber=" + pkNumber + "]";
	}

}
