/*
 * One callback receives the list, the tapped holder, the clicked view and its position, so a
 * handler can tell which list and child were tapped.
 */
package com.dalvotix.bufu.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击
 */
public interface ItemClickListener {
    void onItemClick(ViewGroup listView, RecyclerView.ViewHolder holder, View view, int position);
}
