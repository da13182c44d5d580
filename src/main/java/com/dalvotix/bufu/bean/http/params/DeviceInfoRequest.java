/*
 * Builds the request that reports a user's device details: the constructor sets all eleven fields
 * at once, the accessors let callers change them afterwards, and requestModelUrl gives the fixed
 * action path the request is tied to. The userId field is a primitive long, while recordType and
 * isFirst are boxed Short values that may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class DeviceInfoRequest extends BaseRequest {
	private long userId;
	private String ipAddress;
	private String imei;
	private String channelName;
	private String deviceType;
	private String deviceMtype;
	private String appVersion;
	private String deviceVersion;
	private String carrierOperator;
	/**
	 * Boxed Short rather than short, so it may be null; callers passing a literal need a cast such
	 * as (short) 1, because an int literal does not box to Short in a method call.
	 */
	private Short recordType;
	private Short isFirst;

	/**
	 * Arguments follow field order; as most are Strings, swapping two of them still compiles, so
	 * argument order must be checked by hand.
	 */
	public DeviceInfoRequest(long userId,String ipAddress,String imei,String channelName,String deviceType,String deviceMtype,String appVersion,String deviceVersion,String carrierOperator,Short recordType,Short isFirst){
		this.userId=userId;
		this.ipAddress=ipAddress;
		this.imei=imei;
		this.channelName=channelName;
		this.deviceType=deviceType;
		this.deviceMtype=deviceMtype;
		this.appVersion=appVersion;
		this.deviceVersion=deviceVersion;
		this.carrierOperator=carrierOperator;
		this.recordType=recordType;
		this.isFirst=isFirst;
	}
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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
	public String getDeviceMtype() {
		return deviceMtype;
	}
	public void setDeviceMtype(String deviceMtype) {
		this.deviceMtype = deviceMtype;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public String getDeviceVersion() {
		return deviceVersion;
	}
	public void setDeviceVersion(String deviceVersion) {
		this.deviceVersion = deviceVersion;
	}
	public String getCarrierOperator() {
		return carrierOperator;
	}
	public void setCarrierOperator(String carrierOperator) {
		this.carrierOperator = carrierOperator;
	}
	public Short getRecordType() {
		return recordType;
	}
	public void setRecordType(Short recordType) {
		this.recordType = recordType;
	}

	/**
	 * @return the isFirst
	 */
	public Short getIsFirst() {
		return isFirst;
	}

	/**
	 * @param isFirst the isFirst to set
	 */
	public void setIsFirst(Short isFirst) {
		this.isFirst = isFirst;
	}
	
	
	/**
	 * Returns the fixed action path for this request; it does not depend on any field value.
	 */
	@Override
	public String requestModelUrl() {
		return "/user/record_user_device_opt.action";
	}

	@Override
	public String toString() {
		// Prints all eleven fields in declaration order.
		return "DeviceInfoRequest [userId=" + userId + ", ipAddress="
				+ ipAddress + ", imei=" + imei + ", channelName=" + channelName
				+ ", deviceType=" + deviceType + ", deviceMtype=" + deviceMtype
				+ ", appVersion=" + appVersion + ", deviceVersion="
				+ deviceVersion + ", carrierOperator=" + carrierOperator
				+ ", recordType=" + recordType + ", isFirst=" + isFirst + "]";
	}
	
	
	
}
