/*
 * Holds the parameters of a password-change request: a UserBean carrying encodeNewPwd, tel and
 * clientId, plus a validate string. requestModelUrl gives the BaseRequest it extends the fixed
 * relative path "/changePwd.action".
 */
package com.dalvotix.bufu.user.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ChangePwdParamBean extends BaseRequest {

    private UserBean userBean;
    private String validate;

    public ChangePwdParamBean() {
    }

    public ChangePwdParamBean(UserBean userBean, String validate) {
        this.userBean = userBean;
        this.validate = validate;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    @Override
    public String requestModelUrl() {
        return "/changePwd.action";
    }
}
