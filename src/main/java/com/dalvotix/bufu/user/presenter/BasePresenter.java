/*
 * Generic base for presenters that keeps the view it is given and the model its subclass builds.
 */
package com.dalvotix.bufu.user.presenter;

/**
 * Presenter 基类：持有界面 V 和它建立的数据层 M
 */
public abstract class BasePresenter<M, V> {

    protected M model;
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
        // createModel runs inside this constructor, after view is set but before any subclass
        // field initializers run. An implementation may use view here but not its own fields.
        this.model = createModel();
    }

    protected abstract M createModel();
}
