/*
 * Phone login screen built on BasePresenterActivity: it inflates activity_login_phone and creates
 * a LoginPresenter with itself as the LoginView, while its view, data and listener hooks do
 * nothing.
 */
package com.dalvotix.bufu.user.activity;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.user.model.LoginModel;
import com.dalvotix.bufu.user.presenter.BasePresenter;
import com.dalvotix.bufu.user.presenter.LoginPresenter;
import com.dalvotix.bufu.user.view.LoginView;

public class LoginPhonePActivity extends BasePresenterActivity<BasePresenter<LoginModel,LoginView>> implements LoginView{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected BasePresenter<LoginModel, LoginView> createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

}
