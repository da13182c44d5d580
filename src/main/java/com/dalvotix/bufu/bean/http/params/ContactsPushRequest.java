/*
 * Sends a list of ContactsPhone entries to /contactsPush.action together with the current user id.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.List;

//联系人列表
public class ContactsPushRequest extends BaseParamBean {
	/**
	 * Captured from UserUtils when the object is created, not when the request is used.
	 */
	private Long uid = UserUtils.getUserId();
	private List<ContactsPhone> contacts;
	
	public ContactsPushRequest(List<ContactsPhone> contacts) {
		// Stores the caller's list reference, so later changes to that list show up in this
		// request.
		this.contacts = contacts;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public List<ContactsPhone> getContacts() {
		return contacts;
	}

	public void setContacts(List<ContactsPhone> contacts) {
		this.contacts = contacts;
	}

	@Override
	public String requestModelUrl() {
		return "/contactsPush.action";
	}
}
