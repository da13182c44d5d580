/*
 * A result whose body is a list of LogoBean items; toString prints the list, or null when it is
 * unset.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.shooting.bean.LogoBean;

import java.util.List;

public class OtherLogoResult extends BaseResultBean {
	private List<LogoBean> body;

	public List<LogoBean> getBody() {
		return body;
	}

	public void setBody(List<LogoBean> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "OtherLogoResult [body=" + body + "]";
	}
}
