/*
 * Adds to BaseResult a public body of inner type Result holding a mobile string, while toString
 * prints only the inherited response fields.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;

public class TestResultBean extends BaseResult{

	public class Result {
		public String mobile;
		
		
	}

	public Result body;

	@Override
	public String toString() {
		return "TestResultBean [responseCode=" + responseCode
				+ ", responseMsg=" + responseMsg + "]";
	}
	
	
	
}
