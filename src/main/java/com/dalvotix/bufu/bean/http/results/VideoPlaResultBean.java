/*
 * Adds to BaseResult two separate ways to carry VideoPlaBean lists: a body list, and a group of
 * resultCode, data, ad and reason fields. No field is derived from another.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.VideoPlaBean;
import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class VideoPlaResultBean extends BaseResult{

	
	private List<VideoPlaBean> body;

	public List<VideoPlaBean> getBody() {
		return body;
	}

	public void setBody(List<VideoPlaBean> body) {
		this.body = body;
	}
	
	

    /**
     * resultCode is a String kept apart from the inherited response fields, so setting one leaves
     * the other unchanged.
     */
    private String resultCode;
    private List<VideoPlaBean> data;
    private List<VideoPlaBean> ad;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<VideoPlaBean> getData() {
        return data;
    }

    public void setData(List<VideoPlaBean> data) {
        this.data = data;
    }

    public List<VideoPlaBean> getAd() {
        return ad;
    }

    public void setAd(List<VideoPlaBean> ad) {
        this.ad = ad;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
