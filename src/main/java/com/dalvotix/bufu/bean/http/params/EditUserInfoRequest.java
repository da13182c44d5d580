/*
 * Holds the fields sent when a user edits their profile, with plain getters and setters and no
 * explicit constructor, so callers build it empty and fill it in. Unset ints stay 0 and unset
 * references stay null. requestModelUrl names the fixed action path, and path holds an upload
 * result object rather than a plain string.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.bean.http.results.UploadImgResultBean;
import com.dalvotix.bufu.interfaces.CopyProperties;

public class EditUserInfoRequest extends BaseRequest {
	private long id;
	/**
	 * Only bgUrl carries CopyProperties, with isSet set to false; every other field is left
	 * without the annotation, so anything that reads it will handle bgUrl differently from the
	 * rest.
	 */
	@CopyProperties(isSet = false)
	private String bgUrl;
	private String avatarsUrl;
	private String signature;
	private String nickName;
	private int sex;
	private String disagreeNo;
	private String birthday;
	private int provinceId;
	private int cityId;
	private int isMake;
	private int isMsearch;
	private int isDsearch;
	private int isWifip;
	/**
	 * A nested result object, not a string, so its content comes from UploadImgResultBean; it is
	 * null until setPath is called.
	 */
	private UploadImgResultBean path;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public String getAvatarsUrl() {
		return avatarsUrl;
	}

	public void setAvatarsUrl(String avatarsUrl) {
		this.avatarsUrl = avatarsUrl;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getDisagreeNo() {
		return disagreeNo;
	}

	public void setDisagreeNo(String disagreeNo) {
		this.disagreeNo = disagreeNo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getIsMake() {
		return isMake;
	}

	public void setIsMake(int isMake) {
		this.isMake = isMake;
	}

	public int getIsMsearch() {
		return isMsearch;
	}

	public void setIsMsearch(int isMsearch) {
		this.isMsearch = isMsearch;
	}

	public int getIsDsearch() {
		return isDsearch;
	}

	public void setIsDsearch(int isDsearch) {
		this.isDsearch = isDsearch;
	}

	public int getIsWifip() {
		return isWifip;
	}

	public void setIsWifip(int isWifip) {
		this.isWifip = isWifip;
	}

	public UploadImgResultBean getPath() {
		return path;
	}

	public void setPath(UploadImgResultBean path) {
		this.path = path;
	}

	/**
	 * Prints every field; path is printed through its own toString, or as "null" when it is unset.
	 */
	@Override
	public String toString() {
		return "EditUserInfoRequest [id=" + id + ", bgUrl=" + bgUrl
				+ ", avatarsUrl=" + avatarsUrl + ", signature=" + signature
				+ ", nickName=" + nickName + ", sex=" + sex + ", disagreeNo="
				+ disagreeNo + ", birthday=" + birthday + ", provinceId="
				+ provinceId + ", cityId=" + cityId + ", isMake=" + isMake
				+ ", isMsearch=" + isMsearch + ", isDsearch=" + isDsearch
				+ ", isWifip=" + isWifip + ", path=" + path + "]";
	}

	/**
	 * Returns a fixed path that does not depend on any field.
	 */
	@Override
	public String requestModelUrl() {
		return "/user/user_update_opt.action";
	}
}
