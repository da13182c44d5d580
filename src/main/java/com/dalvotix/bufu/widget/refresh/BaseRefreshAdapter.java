package com.dalvotix.bufu.widget.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 刷新列表的RecyclerView适配器（任意数据项），数据和点击处理见BaseRecyclerAdapter。
 */
public abstract class BaseRefreshAdapter<E> extends BaseRecyclerAdapter<RecyclerView.ViewHolder, E> {

    public BaseRefreshAdapter(Context context) {
        super(context);
    }

    public BaseRefreshAdapter(Context context, List<E> items) {
        super(context, items);
    }
}
