/*
 * Static factory methods that build a FixedPool or an UnboundedPool; newFixedPool hands its
 * factory and callbacks to the constructor in swapped order.
 */
package com.dalvotix.bufu.tools.pool;

/**
 * <p>
 * 描述：资源池工厂类
 * </p>
 *
 */
public final class Pools {

	public static <T> ObjectPool<T> newFixedPool(int capacity, Factory<T> factory, ObjectPool.PoolCallbacks<T> callbacks) {
		return new FixedPool<T>(capacity, callbacks, factory);
	}
	
	public static <T> ObjectPool<T> newUnboundedPool(Factory<T> factory, ObjectPool.PoolCallbacks<T> callbacks) {
		return new UnboundedPool<T>(callbacks, factory);
	}
}
