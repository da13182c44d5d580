package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.tools.UserManager;

/**
 * Request parameters for fetching one user's media within a group. The constructor takes the group
 * and user ids and fills in the logged-in user's id by itself.
 */
public class FightGetMediaRequest extends BaseParamBean {

	private Long group_id;
	private Long uid;
	private Long login_uid;

	public FightGetMediaRequest(Long group_id, Long uid) {
		super();
		this.group_id = group_id;
		this.uid = uid;
		// The login id is read once, when the object is built. If the login changes later, this
		// field keeps the old value unless setLogin_uid is called.
		this.login_uid = UserManager.getLoginUid();
	}

	public Long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public Long getLogin_uid() {
		return login_uid;
	}

	public void setLogin_uid(Long login_uid) {
		this.login_uid = login_uid;
	}

	@Override
	public String requestModelUrl() {
		return "/comtention_match/getMatchMediaByUid.action";
	}

}
