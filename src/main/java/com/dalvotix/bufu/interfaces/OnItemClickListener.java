/*
 * Generic click callback for RecyclerView rows; it passes the parent, the row's typed holder, the
 * clicked view and the adapter position.
 */
package com.dalvotix.bufu.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<VH extends RecyclerView.ViewHolder> {
    void onItemClick(ViewGroup parent, VH viewHolder, View view, int position);
}
