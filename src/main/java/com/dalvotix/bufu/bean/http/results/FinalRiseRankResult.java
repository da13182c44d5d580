/*
 * Wraps a response whose body is a list of FinalRiseRank elements, with no toString override and
 * no extra checks.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class FinalRiseRankResult extends BaseResultBean
{

	private List<FinalRiseRank> body;

	public List<FinalRiseRank> getBody()
	{
		return body;
	}

	public void setBody(List<FinalRiseRank> body)
	{
		this.body = body;
	}

}
