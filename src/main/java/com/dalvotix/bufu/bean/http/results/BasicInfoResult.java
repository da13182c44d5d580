/*
 * Holds a list of BasicInfoBean entries and can save the whole result as JSON text under the key
 * "BasicInfo" through SpUtil.
 */
package com.dalvotix.bufu.bean.http.results;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.BasicInfoBean;
import com.dalvotix.bufu.tools.SpUtil;

import java.util.List;

public class BasicInfoResult extends BaseResultBean {
	
	private List<BasicInfoBean> body;

	public List<BasicInfoBean> getBody() {
		return body;
	}

	public void setBody(List<BasicInfoBean> body) {
		this.body = body;
	}
	
	public void writeBasicInfo(){
		// The whole object is passed to fastjson, not just body, so any getter-exposed properties
		// inherited from BaseResultBean go into the saved text too.
		SpUtil.putParam("BasicInfo", (Object) JSON.toJSONString(this));
	}

	@Override
	public String toString() {
		return "BasicInfoResult [body=" + body + "]";
	}

}
