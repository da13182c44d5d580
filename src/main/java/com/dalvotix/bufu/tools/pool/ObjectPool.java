/*
 * Declares the pool contract of acquiring, releasing, shutting down and sizing, plus callbacks
 * that validate and destroy pooled elements.
 */
package com.dalvotix.bufu.tools.pool;

/**
 * <p>
 * 描述：对象资源池
 * </p>
 *
 */
public interface ObjectPool<T> {
	public T acquire();
	public void release(T elem);
	public void shutdown();
	
	public void destroyAll();
	public int size();

	public static interface PoolCallbacks<T> {
		public boolean validate(T elem);
		public void destroy(T elem);
	}
}
