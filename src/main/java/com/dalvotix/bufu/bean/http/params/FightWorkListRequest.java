/*
 * Requests a page of works and supports two shapes of query in one class. The five-argument
 * constructor fills groupId, page, pageSize, filterType and userId; the three-argument one fills
 * id, pageIndex and pageSize. Whichever shape is used, the fields of the other shape stay zero.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class FightWorkListRequest extends BaseRequest {

    private long groupId;
    private int page;
    private int pageSize;
    private int filterType;
    private long userId;
    private long id;
    private int pageIndex;

    public FightWorkListRequest() {
    }

    /**
     * Group-based form; page here is separate from the pageIndex that the other constructor sets.
     */
    public FightWorkListRequest(long groupId, int page, int pageSize, int filterType, long userId) {
        this.groupId = groupId;
        this.page = page;
        this.pageSize = pageSize;
        this.filterType = filterType;
        this.userId = userId;
    }

    /**
     * Id-based form; it shares only pageSize with the five-argument constructor. For example, new
     * FightWorkListRequest(7, 2, 20) leaves groupId, page, filterType and userId at zero.
     */
    public FightWorkListRequest(long id, int pageIndex, int pageSize) {
        this.id = id;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String requestModelUrl() {
        return "/fightWorkList.action";
    }
}
