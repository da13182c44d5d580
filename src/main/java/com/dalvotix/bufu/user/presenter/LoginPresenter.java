/*
 * Presenter for a LoginView whose model is a new LoginModel, built through createModel while the
 * base constructor runs.
 */
package com.dalvotix.bufu.user.presenter;

import com.dalvotix.bufu.user.model.LoginModel;
import com.dalvotix.bufu.user.view.LoginView;

/**
 * 登录界面的 presenter
 */
public class LoginPresenter extends BasePresenter<LoginModel, LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }
}
