/*
 * Request parameters that remove one user from another's blacklist, naming the two ids involved.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 描    述：取消黑名单
 */
public class RemoveBlacklistRequest extends BaseParamBean {
    private Long auid;
    private Long buid;

    public Long getAuid() {
        return auid;
    }

    public void setAuid(Long auid) {
        this.auid = auid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    @Override
    public String requestModelUrl() {
        // This path has no /300 prefix, unlike the other request paths in this package.
        return "/deleteBlacklist.action";
    }
}
