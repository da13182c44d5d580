package com.dalvotix.bufu.tools.pool;

/**
 * <p>
 * 描述：资源池对象生产类
 * </p>
 *
 */
public interface Factory<T> {
	/**
	 * FixedPool calls this capacity times in its constructor; UnboundedPool calls it whenever
	 * nothing is idle.
	 */
	public T create();
}
