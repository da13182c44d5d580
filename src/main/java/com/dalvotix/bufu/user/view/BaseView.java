package com.dalvotix.bufu.user.view;

/**
 * 界面层的共同接口，BasePresenterActivity 以它把自己交给 presenter
 */
public interface BaseView {
}
