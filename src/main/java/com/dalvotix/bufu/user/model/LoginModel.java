package com.dalvotix.bufu.user.model;

/**
 * 登录的数据层，由 LoginPresenter 持有
 */
public class LoginModel {
}
