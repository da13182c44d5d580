/*
 * Copies entries from one SparseArray into another, optionally keeping only the values a filter
 * accepts.
 */
package com.dalvotix.bufu.utils;

import android.support.annotation.NonNull;
import android.util.SparseArray;

/**
 * SparseArray工具
 * 
 */
public class SparseArrayUtils {
	public static interface SparseArrayFilter<T> {
		/**
		 * 过滤条件
		 * 
		 * @return true表示可接受
		 */
		boolean compare(@NonNull T t);
	}

	/**
	 * 复制所有数据到目标容器
	 */
	public static <T> void copy(@NonNull SparseArray<T> source, @NonNull SparseArray<T> target) {
		copyIf(source, target, null);
	}

	/**
	 * 复制符合条件的数据到目标容器
	 */
	public static <T> void copyIf(@NonNull SparseArray<T> source, @NonNull SparseArray<T> target, SparseArrayFilter<T> filter) {
		// The target is cleared first, so it ends up holding only the copied entries, under the
		// same keys as in the source.
		target.clear();
		for (int i = 0, count = source.size(); i < count; i++) {
			int key = source.keyAt(i);
			T value = source.get(key);
			// A null filter accepts every value.
			if (filter == null || filter.compare(value)) {
				target.put(key, source.get(key));
			}
		}
	}
}
