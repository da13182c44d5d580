/*
 * Wraps a media and topic response in a single FightMainMediaBean body.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightMainMediaBean;

/**
 * 获取素材和主题底层
 * */
public class FightGetMediaResult extends BaseResultBean {

	private FightMainMediaBean body;

	public FightMainMediaBean getBody() {
		return body;
	}

	public void setBody(FightMainMediaBean body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Appends super.toString(), so the output also includes whatever BaseResultBean prints.
		return "FightGetMediaResult [body=" + body + ", toString()=" + super.toString() + "]";
	}

}
