package com.dalvotix.bufu.user.view;

/**
 * 登录界面（LoginPhonePActivity）
 */
public interface LoginView extends BaseView {
}
