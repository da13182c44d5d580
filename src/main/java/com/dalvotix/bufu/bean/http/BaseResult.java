package com.dalvotix.bufu.bean.http;

/**
 * Result base of the older endpoints: the response code of BeanRespone plus the server's message
 * under the name responseMsg.
 */
public class BaseResult extends BaseResultBean {

    protected String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

}
