/*
 * Request parameter holding one public disagreeNo string, paired with the check-disagree-no
 * endpoint path.
 */
package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * 判断不使用的标识符  请求参数
 */
public class DisagreeParamBean extends BaseRequest {

    public String disagreeNo;

    @Override
    public String requestModelUrl() {

        return "/user/user_check_disagree_no.action";
    }


}
