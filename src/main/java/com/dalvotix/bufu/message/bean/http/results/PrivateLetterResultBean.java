/*
 * Result carrying a list of private-letter rows in body; toString prints only the response code
 * and message.
 */
package com.dalvotix.bufu.message.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResult;
import com.dalvotix.bufu.bean.tables.PrivateLetterBean;

import java.util.List;

public class PrivateLetterResultBean extends BaseResult{
	
	public List<PrivateLetterBean> body;
	
	@Override
	public String toString() {
		return "HttpTestResultBean [responeCode=" + responseCode
				+ ", responseMsg=" + responseMsg
				+ "]";
	}
	
	/**
	 * Private field holders for system, PK and thumb-up message rows; in each one, isRead is 0 for
	 * unread and 1 for read.
	 */
	private class SystemMessageBean{
		private long id;
		private String title;
		private long createTime;
		private String imgUrl;
		private long systemId;
		private int isRead;//未读0 1已读
	}
	
	private class PKMessageBean{
		private long id;
		private String title;
		private long createTime;
		private long pkId;
		private String imagUrl;
		private int isRead;//未读0 1已读
	}
	
	private class ThumbupMessageBean{
		private long id;
		private String title;
		private String content;
		private long createTime;
		private long thumbupId;
		private String imagUrl;
		private int isRead;//未读0 1已读
		private long userId;
	}

}
