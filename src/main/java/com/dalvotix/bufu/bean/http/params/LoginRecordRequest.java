/*
 * Builds the request that records a login with device details: the constructor fills all six
 * fields, the accessors allow later changes, and requestModelUrl returns its fixed action path.
 * The userId field is a boxed Long here, unlike the primitive long used in the other device
 * request, so it may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LoginRecordRequest extends BaseRequest {
	private String imei;

	private String channelName;

	private String deviceType;

	private String deviceVersion;

	/**
	 * Boxed Long, so it may be null, and unboxing a null into a long throws a
	 * NullPointerException.
	 */
	private Long userId;

	private String deviceMtype;
	
	/**
	 * Five of the six arguments are Strings, so a swapped pair still compiles; check their order
	 * against the parameter list.
	 */
	public LoginRecordRequest(String imei,String channelName,String deviceType,String deviceVersion,Long userId,String deviceMtype){
		this.imei=imei;
		this.channelName=channelName;
		this.deviceType=deviceType;
		this.deviceVersion=deviceVersion;
		this.userId=userId;
		this.deviceMtype=deviceMtype;
	}

	

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceVersion() {
		return deviceVersion;
	}

	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getDeviceMtype() {
		return deviceMtype;
	}

	public void setDeviceMtype(String deviceMtype) {
		this.deviceMtype = deviceMtype;
	}

	/**
	 * Prints all six fields in declaration order.
	 */
	@Override
	public String toString() {
		return "LoginRecordRequest [imei=" + imei + ", channelName="
				+ channelName + ", deviceType=" + deviceType
				+ ", deviceVersion=" + deviceVersion + ", userId=" + userId
				+ ", deviceMtype=" + deviceMtype + "]";
	}

	@Override
	public String requestModelUrl() {
		
		return "/user/save_user_login_once_opt.action";
	}
	
	
	
}
