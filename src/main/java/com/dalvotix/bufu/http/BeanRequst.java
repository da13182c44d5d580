/*
 * Base for request beans: fastjson serializes the subclass's own fields, Base64Util.encryptNew
 * encodes that JSON, and getParameter sends the result as the single form field "json"; subclasses
 * supply only getUrl.
 */
package com.dalvotix.bufu.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dalvotix.bufu.tools.Base64Util;

import java.util.HashMap;
import java.util.Map;

public abstract class BeanRequst implements BeanRequestDecoration {


    /**
     * The JSONField exclusions keep fastjson from treating getParameter and getData as bean
     * properties, which would call toJson again while serializing and recurse.
     */
    @Override
    @JSONField(serialize = false, deserialize = false)
    public final Map<String, String> getParameter() {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // If encoding throws, the stack trace is printed and an empty map is returned, so the
            // request goes out without a "json" field.
            params.put("json", getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public final String toJson() throws Exception {
        return JSON.toJSONString(BeanRequst.this);
    }

    @Override
    @JSONField(serialize = false, deserialize = false)
    public final String getData() throws Exception {
        return Base64Util.encryptNew(toJson());
    }

}
