package com.dalvotix.bufu.widget.refresh;

import android.content.Context;

/**
 * 刷新列表的简单适配器：可带头部，数据项由子类创建和绑定。
 */
public abstract class SimpleRefreshAdapter<E> extends HeaderViewAdapter<E> {

    public SimpleRefreshAdapter(Context context) {
        super(context);
    }
}
