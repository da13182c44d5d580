package com.dalvotix.bufu.adapter;

import android.view.View;

/**
 * 类描述：通用的ViewHolder基类
 */
public abstract class BaseViewHolder {

    /**
     * 位置
     */
    private int mPosition;

    /**
     * 是否初始化
     */
    private boolean mIsInit;

    /**
     * 类型
     */
    private int mViewType;

    /**
     * 要渲染的根View
     */
    private final View mView;

    /**
     * 构造方法
     * 主要是用于缓存每个根视图
     *
     * @param view 根视图
     */
    public BaseViewHolder(View view) {
        // The root view is fixed for the holder's lifetime. Position and view type can change
        // through their setters.
        mView = view;
    }

    /**
     * 获取根View
     *
     * @return 根View
     */
    public View getView() {
        return mView;
    }

    /**
     * 获取当前位置
     *
     * @return 位置
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * 设置当前位置
     *
     * @param position 位置
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * 获取视图类型
     *
     * @return 视图类型
     */
    public int getViewType() {
        return mViewType;
    }

    /**
     * 设置视图类型
     *
     * @param viewType 视图类型
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /**
     * 是否已经初始化
     *
     * @return 是否已经初始化
     */
    public boolean isInit() {
        return mIsInit;
    }

    /**
     * Package-private and one-way: only this package can mark a holder initialized, and nothing
     * resets the flag.
     */
    void init() {
        mIsInit = true;
    }
}
