package com.dalvotix.bufu.bean.http;

/**
 * Result whose payload is held in "body"; ObjectRequest treats a success without a body as an error.
 */
public class BaseNewResultBean<T> extends BaseResultBean {

    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

}
