/*
 * Carries a PkMainGroupResultBody as the BaseResult body. Separately it holds a result code, a
 * list of pending ids, a platform image string, a list of PkMsgBean data and a reason.
 */
package com.dalvotix.bufu.bean.http.results;

import java.util.List;
import com.dalvotix.bufu.bean.http.BaseResult;

public class PkMainGroupResultBean extends BaseResult {
	private PkMainGroupResultBody body;

	public PkMainGroupResultBody getBody() {
		return body;
	}

	public void setBody(PkMainGroupResultBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Only the body is printed; resultCode, pendingIds, platformImg, data and reason never
		// appear in this output.
		return "PkMainGroupResultBean [body=" + body + "]";
	}

    /**
     * These five fields have no tie to body in this class; each is read and written only through
     * its own getter and setter.
     */
    private String resultCode;
    private List<Long> pendingIds;
    private String platformImg;
    private List<com.dalvotix.bufu.bean.PkMsgBean> data;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<Long> getPendingIds() {
        return pendingIds;
    }

    public void setPendingIds(List<Long> pendingIds) {
        this.pendingIds = pendingIds;
    }

    public String getPlatformImg() {
        return platformImg;
    }

    public void setPlatformImg(String platformImg) {
        this.platformImg = platformImg;
    }

    public List<com.dalvotix.bufu.bean.PkMsgBean> getData() {
        return data;
    }

    public void setData(List<com.dalvotix.bufu.bean.PkMsgBean> data) {
        this.data = data;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
