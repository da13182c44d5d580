/*
 * Holds a list of OtherUserItemInfoBean entries as the body of a BaseResultBean result.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.OtherUserItemInfoBean;

import java.util.List;

/**
 * Description 他人数据（他是谁） 关注列表
 * 
 */
public class OtherAttentionListResult extends BaseResultBean {
	private List<OtherUserItemInfoBean> body ;

	public List<OtherUserItemInfoBean> getBody() {
		return body;
	}

	public void setBody(List<OtherUserItemInfoBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Reads the list through getBody() rather than the field, so a subclass that overrides
		// getBody changes what is printed; an unset list prints as null.
		return "OtherAttentionListResult [getBody()=" + getBody() + "]";
	}
}
