/*
 * Wraps an array of SearchUserBean results; toString prints it with Arrays.toString, which shows a
 * null array as null.
 */
package com.dalvotix.bufu.bean;

import com.dalvotix.bufu.bean.http.bean.SearchUserBean;

import java.util.Arrays;

public class SearchUserItemBean {

	private SearchUserBean[] data;

	public SearchUserBean[] getData() {
		return data;
	}

	public void setData(SearchUserBean[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SearchUserItemBean [data=" + Arrays.toString(data) + "]";
	}

	
}
