/*
 * Pairs a PK type and a page number with an optional baseId, and reports the path
 * "/attPkgroup.action", which does not match the class name.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * The PK groups of the users one follows (PkWatchFragment), a page after baseId.
 */
public class PkGroupParams extends BaseRequest {

    private int pkType;
    private int page;
    /**
     * baseId is a boxed Long and may be null, which is how the no-argument constructor leaves it,
     * while pkType and page default to 0.
     */
    private Long baseId;

    public PkGroupParams() {
    }

    public PkGroupParams(int pkType, int page, Long baseId) {
        this.pkType = pkType;
        this.page = page;
        this.baseId = baseId;
    }

    public int getPkType() {
        return pkType;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Long getBaseId() {
        return baseId;
    }

    public void setBaseId(Long baseId) {
        this.baseId = baseId;
    }

    @Override
    public String requestModelUrl() {
        return "/attPkgroup.action";
    }
}
