package com.dalvotix.bufu.bean.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.http.BeanRequst;
import com.dalvotix.bufu.tools.ServerConfig;

/**
 * Base of the request beans: posts to the server base URL plus the path the subclass names.
 */
public abstract class BaseRequest extends BeanRequst {

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getUrl() {
        // 拼装请求url
        return ServerConfig.getBaseUrl() + requestModelUrl();
    }

    // 派生类必须重写
    public abstract String requestModelUrl();

}
