/*
 * Result wrapper whose body is an ImgUrlBody holding one avatarsUrl string. ImgUrlBody is a
 * non-static inner class, so creating one needs an enclosing result instance.
 */
package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseResult;

public class UpdateUseBeanResultBean extends BaseResult {
	
public ImgUrlBody body;
	
	public ImgUrlBody getBody() {
		return body;
	}

	public void setBody(ImgUrlBody body) {
		this.body = body;
	}
	public class ImgUrlBody{
		
		public String avatarsUrl;

		public String getAvatarsUrl() {
			return avatarsUrl;
		}

		public void setAvatarsUrl(String avatarsUrl) {
			this.avatarsUrl = avatarsUrl;
		}
	}

}
