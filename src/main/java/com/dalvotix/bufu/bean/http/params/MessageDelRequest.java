/*
 * Holds two primitive ids, auid and buid, for '/removeNotice.action'. Only the default constructor
 * exists, so both read 0 until their setters are called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 删除消息接口
 */
public class MessageDelRequest extends BaseParamBean {
    private long auid;
    private long buid;

    public long getAuid() {
        return auid;
    }

    public void setAuid(long auid) {
        this.auid = auid;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    @Override
    public String requestModelUrl() {
        return "/removeNotice.action";
    }
}
