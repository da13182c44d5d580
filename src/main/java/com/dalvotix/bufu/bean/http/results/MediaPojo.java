/*
 * Describes one media post: its ids, title, text, size, counts, flags and urls, the author name,
 * an optional image-and-text content list and a public selector field. Most fields start at Java
 * defaults, but four flags and selector get explicit starting values, so a freshly built object is
 * not all zeros. It implements Serializable so it can pass through Java serialization.
 */
package com.dalvotix.bufu.bean.http.results;

import java.io.Serializable;
import java.util.List;

public class MediaPojo implements Serializable {
	private long id;// 媒体id
	private long userId;
	private long pkId;
	private String title;
	private String mcontent;
	/**
	 * width_height is one String rather than two numbers, so a caller that needs width and height
	 * separately must split it.
	 */
	private String width_height;// 视频长*宽
	private int size;
	/**
	 * isPk and isCurrentPk start at -1 rather than 0, so a MediaPojo whose flags were never filled
	 * reads -1, which differs from both 0 and 1.
	 */
	private int isPk= -1;;// 是否正在进行pk
	private int isCurrentPk= -1;// 当前该条动态是否在比赛
	private int playNumber;// 播放量
	private String mediaUrl;// 媒体视频url
	private String uavatarUrl;
	private int cnumber;// 评论数
	private int pnumber;// pk次数
	/**
	 * isSupport and isAttention start at 1, not 0, so an object built without these values set
	 * reports 1 from both getters.
	 */
	private int isSupport = 1;// 是否点赞
	private int isAttention = 1;// 是否关注
	private String imgUrl;// 作品管理上传封面
	private long issueTime;// 作品管理添加时间
	private int isMake;// 作品管理是否隐藏了、是否私密
	/**
	 * type is an int here, while PrivateVideoParamBean sends its type as a String.
	 */
	private int type;// 作品类型
	private String userName;// 用户昵称
	private int snumber;// 动态被点赞数
	private int pkNumber;// 动态被pk历史记录
	
	/**
	 * mediaContent stays null until set, so callers have to handle a null list as well as an empty
	 * one.
	 */
	private List<MediaContentPojo> mediaContent;//图文模式的图片和文字list
	
	/**
	 * selector is public and has no getter or setter, so callers read and write the field
	 * directly.
	 */
	public int selector=1;//默认值为1，是否显示全文

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getPkId() {
		return pkId;
	}

	public void setPkId(long pkId) {
		this.pkId = pkId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMcontent() {
		return mcontent;
	}

	public void setMcontent(String mcontent) {
		this.mcontent = mcontent;
	}

	public String getWidth_height() {
		return width_height;
	}

	public void setWidth_height(String width_height) {
		this.width_height = width_height;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getIsPk() {
		return isPk;
	}

	public void setIsPk(int isPk) {
		this.isPk = isPk;
	}

	public int getIsCurrentPk() {
		return isCurrentPk;
	}

	public void setIsCurrentPk(int isCurrentPk) {
		this.isCurrentPk = isCurrentPk;
	}

	public int getPlayNumber() {
		return playNumber;
	}

	public void setPlayNumber(int playNumber) {
		this.playNumber = playNumber;
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setMediaUrl(String mediaUrl) {
		this.mediaUrl = mediaUrl;
	}

	public String getUavatarUrl() {
		return uavatarUrl;
	}

	public void setUavatarUrl(String uavatarUrl) {
		this.uavatarUrl = uavatarUrl;
	}

	public int getCnumber() {
		return cnumber;
	}

	public void setCnumber(int cnumber) {
		this.cnumber = cnumber;
	}

	public int getPnumber() {
		return pnumber;
	}

	public void setPnumber(int pnumber) {
		this.pnumber = pnumber;
	}

	public int getIsSupport() {
		return isSupport;
	}

	public void setIsSupport(int isSupport) {
		this.isSupport = isSupport;
	}

	public int getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(int isAttention) {
		this.isAttention = isAttention;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public long getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(long issueTime) {
		this.issueTime = issueTime;
	}

	public int getIsMake() {
		return isMake;
	}

	public void setIsMake(int isMake) {
		this.isMake = isMake;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getSnumber() {
		return snumber;
	}

	public void setSnumber(int snumber) {
		this.snumber = snumber;
	}

	public int getPkNumber() {
		return pkNumber;
	}

	public void setPkNumber(int pkNumber) {
		this.pkNumber = pkNumber;
	}
	
	

	public List<MediaContentPojo> getMediaContent() {
		return mediaContent;
	}

	public void setMediaContent(List<MediaContentPojo> mediaContent) {
		this.mediaContent = mediaContent;
	}

	@Override
	public String toString() {
		// Every field, selector included, prints in declaration order; mediaContent prints through
		// each MediaContentPojo's own toString, or as "null" when unset.
		return "MediaPojo [id=" + id + ", userId=" + userId + ", pkId=" + pkId
				+ ", title=" + title + ", mcontent=" + mcontent
				+ ", width_height=" + width_height + ", size=" + size
				+ ", isPk=" + isPk + ", isCurrentPk=" + isCurrentPk
				+ ", playNumber=" + playNumber + ", mediaUrl=" + mediaUrl
				+ ", uavatarUrl=" + uavatarUrl + ", cnumber=" + cnumber
				+ ", pnumber=" + pnumber + ", isSupport=" + isSupport
				+ ", isAttention=" + isAttention + ", imgUrl=" + imgUrl
				+ ", issueTime=" + issueTime + ", isMake=" + isMake + ", type="
				+ type + ", userName=" + userName + ", snumber=" + snumber
				+ ", pkNumber=" + pkNumber + ", mediaContent=" + mediaContent
				+ ", selector=" + selector + "]";
	}
}
