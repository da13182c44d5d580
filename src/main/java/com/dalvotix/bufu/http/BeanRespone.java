/*
 * Base for response beans: fastjson fills responseCode and responseMessage from the decoded reply,
 * and isSuccess and isUnLogin compare the code with 0 and -2.
 */
package com.dalvotix.bufu.http;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class BeanRespone {



    @JSONField(serialize = false)
    public int responseCode;

    @JSONField(serialize = false)
    public String responseMessage;

    @JSONField(serialize = false)
    private static final int SUCCESS = 0;

    @JSONField(serialize = false)
    private static final int LOGOUT = -2;

    @JSONField(serialize = false)
    public boolean  isSuccess(){

        // A reply with no responseCode leaves the int at 0, which counts as success.
        return responseCode == SUCCESS;
    }

    @JSONField(serialize = false)
    public boolean isUnLogin(){
        return responseCode == LOGOUT;
    }


    @Override
    public String toString() {
        return "BeanRespone{" +
                "responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                '}';
    }
}
