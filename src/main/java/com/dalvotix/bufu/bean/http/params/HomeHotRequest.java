/*
 * Builds the paged request for the hot video list: the caller gives user, page number and page
 * size, and three values are read from a ReckonConfig at construction. requestModelUrl gives its
 * fixed action path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;
import com.dalvotix.bufu.bean.http.results.ReckonConfig;

public class HomeHotRequest extends BaseRequest {
	private long userId;
    private int pageNumb;
    private int pageSize;
    private int pnumber;
    private int hotNumber;
    private int rmDays;

    /**
     * Reads only pnumber, hotNumber and rmDays from the config, not protion or nmDays; a null
     * config throws a NullPointerException.
     */
    public HomeHotRequest(long userId,int pageNumb,int pageSize,ReckonConfig config){
        this.userId=userId;
        this.pageNumb=pageNumb;
        this.pageSize=pageSize;
        this.pnumber=config.getPnumber();
        this.hotNumber=config.getHotNumber();
        this.rmDays=config.getRmDays();
    }

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getPageNumb() {
		return pageNumb;
	}

	public void setPageNumb(int pageNumb) {
		this.pageNumb = pageNumb;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPnumber() {
		return pnumber;
	}

	public void setPnumber(int pnumber) {
		this.pnumber = pnumber;
	}

	public int getHotNumber() {
		return hotNumber;
	}

	public void setHotNumber(int hotNumber) {
		this.hotNumber = hotNumber;
	}

	public int getRmDays() {
		return rmDays;
	}

	public void setRmDays(int rmDays) {
		this.rmDays = rmDays;
	}

	@Override
	public String toString() {
		// The printed label reads HomePlaRequest, not this class's name, so logs show it under
		// that text.
		return "HomePlaRequest [userId=" + userId + ", pageNumb=" + pageNumb
				+ ", pageSize=" + pageSize + ", pnumber=" + pnumber
				+ ", hotNumber=" + hotNumber + ", rmDays=" + rmDays + "]";
	}

	@Override
	public String requestModelUrl() {
		return "/media/media_index_list_opt.action";
	}
	
	
    
}
