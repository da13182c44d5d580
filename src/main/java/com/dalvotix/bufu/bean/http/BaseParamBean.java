/*
 * Builds request URLs: getUrl appends the path each subclass returns from requestModelUrl to the
 * base URL from ServerConfig.
 */
package com.dalvotix.bufu.bean.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.http.BeanRequst;
import com.dalvotix.bufu.tools.ServerConfig;

public abstract class BaseParamBean extends BeanRequst {

    /**
     * The two parts are joined by plain concatenation with no separator, so any slash between them
     * must come from one of the parts.
     */
    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getUrl() {
        // 拼装请求url
        return requestUrl() + requestModelUrl();
    }

    @JSONField(deserialize = false, serialize = false)
    private String requestUrl() {
        return ServerConfig.getBaseUrl();
    }

    // 派生类必须重写
    public abstract String requestModelUrl();

}
