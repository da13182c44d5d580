package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 更新用户的微博好友信息
 * 
 */

public class UpdateWeiBoFriendsRequest extends BaseParamBean {
	
	private Long uid;
	private String weibo_token;
	private String weibo_account;
	public  UpdateWeiBoFriendsRequest(String weibo_token, String weibo_account) {
		// uid is read from UserUtils.getUserId() once, at construction. A request built before
		// the id changes keeps the old value unless setUid overwrites it.
		uid = UserUtils.getUserId();
		this.weibo_token = weibo_token;
		this.weibo_account = weibo_account;
		
	}
	
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public String getWeibo_token() {
		return weibo_token;
	}
	public void setWeibo_token(String weibo_token) {
		this.weibo_token = weibo_token;
	}
	public String getWeibo_account() {
		return weibo_account;
	}
	public void setWeibo_account(String weibo_account) {
		this.weibo_account = weibo_account;
	}
	@Override
	public String requestModelUrl() {
		return "/221/updateWeiBoFriends.action";
	}
}
