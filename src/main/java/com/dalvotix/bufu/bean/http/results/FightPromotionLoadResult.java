/*
 * Wraps a response whose body is a list of FightPromotionItemBean entries; getBody returns null
 * until setBody stores a list.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.FightPromotionItemBean;

import java.util.List;

/**
 * 获取友情推广作品
 * */
public class FightPromotionLoadResult extends BaseResultBean
{
	private List<FightPromotionItemBean> body;

	public List<FightPromotionItemBean> getBody()
	{
		return body;
	}

	public void setBody(List<FightPromotionItemBean> body)
	{
		this.body = body;
	}
}
