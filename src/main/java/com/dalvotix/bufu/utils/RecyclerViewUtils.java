/*
 * Tells an adapter how its list size changed from lastAccess to itemCount.
 */
package com.dalvotix.bufu.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {
    /**
     * 更新列表的数据：刷新并改变range
     *
     * @param adapter    列表adapter
     * @param itemCount  新的列表大小
     * @param lastAccess 上一次的列表大小
     */
    public static void refreshRange(RecyclerView.Adapter adapter, int itemCount, int lastAccess) {
        // Example: itemCount 5 and lastAccess 8 give changed 5 and diff -3, so items 0–4 are
        // reported changed and 3 removed from index 5; equal sizes report a removal of zero items.
        int diff = itemCount - lastAccess;

        int changed = Math.min(itemCount, lastAccess);
        // changed个项更新
        adapter.notifyItemRangeChanged(0, changed);
        // 不同的项目增加或移除
        if (diff > 0) {
            // 加载了新数据
            adapter.notifyItemRangeInserted(changed, diff);
        } else {
            int rem = -diff;
            // 多出的项被移除
            adapter.notifyItemRangeRemoved(changed, rem);
        }
    }
}
