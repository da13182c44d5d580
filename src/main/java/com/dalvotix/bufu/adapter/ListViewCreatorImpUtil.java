/*
 * Declares how a list adapter builds a row view for an item and refreshes a recycled one.
 */
package com.dalvotix.bufu.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * <br>功能简述:listview条目视图的创建与更新接口
 */
interface ListViewCreatorImpUtil<E> {
    View createView(LayoutInflater inflater, int id, E object);

    View updateView(View convertView, int position, E object);
}
