/*
 * Activity base that builds each screen in a fixed order in onCreate: the layout from getLayoutId,
 * then the presenter, then the subclass hooks initViews, initData and initListeners, so those
 * hooks can already use presenter.
 */
package com.dalvotix.bufu.user.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dalvotix.bufu.user.presenter.BasePresenter;
import com.dalvotix.bufu.user.view.BaseView;

public abstract class BasePresenterActivity<P extends BasePresenter<?,?>> extends Activity implements BaseView {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        presenter=getPresenter();
        initViews();
        initData();
        initListeners();
    }


    public P getPresenter(){
        // While presenter is null, each call creates a new one without storing it; only onCreate
        // stores the result.
        return presenter==null?createPresenter():presenter;
    }

    protected abstract int getLayoutId();
    protected abstract P createPresenter();
    protected abstract void initViews();
    protected abstract void initData();
    protected abstract void initListeners();

}
