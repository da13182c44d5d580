/*
 * Abstract base for comment payloads whose fields fastjson writes out when serializing but skips
 * when parsing, so incoming JSON never fills them.
 */
package com.dalvotix.bufu.bean;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class CommentBaseBean {

    /**
     * Starts at 1 on each instance unless a subclass or caller changes it.
     */
    @JSONField(serialize = true, deserialize = false)
    public int status = 1;

    @JSONField(serialize = true, deserialize = false)
    public long cBuserId;
    @JSONField(serialize = true, deserialize = false)
    public int cStatus;
    @JSONField(serialize = true, deserialize = false)
    public String text;
    @JSONField(serialize = true, deserialize = false)
    public String ats;
}
