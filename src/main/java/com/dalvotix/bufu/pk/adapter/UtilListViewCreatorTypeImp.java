package com.dalvotix.bufu.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 该接口作用 创建存在不同类型view的listView
 * 
 * 
 * @param <E>
 *            E为 view的数据源类型
 */
public interface UtilListViewCreatorTypeImp<E> {

	/**
	 * 根据type加载不同的布局,部分布局需要复用。
	 * 
	 * @param inflater
	 * @param type
	 * @param data
	 * @return
	 */
	View createView(LayoutInflater inflater, int type, E data);

	/**
	 * 在该方法中更新数据并返回 数据已经根据position 和 type更新完毕的view
	 * 
	 * @param convertView
	 * @param position
	 * @param data
	 * @return
	 */
	View updateView(View convertView, int position, E data);

	int getItemViewType(int position);
}
