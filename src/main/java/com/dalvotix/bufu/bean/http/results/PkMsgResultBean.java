/*
 * Holds two separate lists of PkMsgBean, named body and data, plus a result code string.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.PkMsgBean;
import com.dalvotix.bufu.bean.http.BaseResult;

import java.util.List;

public class PkMsgResultBean extends BaseResult {

	private List<PkMsgBean> body;

	public List<PkMsgBean> getBody() {
		return body;
	}

	public void setBody(List<PkMsgBean> body) {
		this.body = body;
	}

	

    /**
     * data has the same element type as body but is a distinct field, so setting one leaves the
     * other unchanged and a reader must use whichever was filled.
     */
    private String resultCode;
    private List<PkMsgBean> data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<PkMsgBean> getData() {
        return data;
    }

    public void setData(List<PkMsgBean> data) {
        this.data = data;
    }
}
