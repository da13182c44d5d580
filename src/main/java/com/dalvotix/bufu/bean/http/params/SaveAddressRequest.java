package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SaveAddressRequest extends BaseParamBean{
	/**
	 * uid is a primitive long. The four receiver strings are stored as passed, with no trimming or
	 * validation.
	 */
	private long uid;
	private String receiver_mobile;
	private String receiver_add;
	private String receiver_name;
	private String receiver_city;
	/**
	 * @param uid
	 * @param receiver_mobile
	 * @param receiver_add
	 * @param receiver_name
	 * @param receiver_city
	 */
	public SaveAddressRequest(long uid, String receiver_mobile,
			String receiver_add, String receiver_name, String receiver_city) {
		// All five values are set only here or through the setters below.
		super();
		this.uid = uid;
		this.receiver_mobile = receiver_mobile;
		this.receiver_add = receiver_add;
		this.receiver_name = receiver_name;
		this.receiver_city = receiver_city;
	}
	
	
	
	/**
	 * @return the receiver_city
	 */
	public String getReceiver_city() {
		return receiver_city;
	}



	/**
	 * @param receiver_city the receiver_city to set
	 */
	public void setReceiver_city(String receiver_city) {
		this.receiver_city = receiver_city;
	}



	/**
	 * @return the receiver_name
	 */
	public String getReceiver_name() {
		return receiver_name;
	}



	/**
	 * @param receiver_name the receiver_name to set
	 */
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}



	/**
	 * @return the receiver_add
	 */
	public String getReceiver_add() {
		return receiver_add;
	}
	/**
	 * @param receiver_add the receiver_add to set
	 */
	public void setReceiver_add(String receiver_add) {
		this.receiver_add = receiver_add;
	}
	/**
	 * @return the receiver_mobile
	 */
	public String getReceiver_mobile() {
		return receiver_mobile;
	}
	/**
	 * @param receiver_mobile the receiver_mobile to set
	 */
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}

	public long getUid() {
		return uid;
	}
	/**
	 * Takes an int and widens it into the long field. An id above Integer.MAX_VALUE can therefore
	 * be set only through the constructor.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public String requestModelUrl() {
		return "/setUserAddress.action";
	}

}
