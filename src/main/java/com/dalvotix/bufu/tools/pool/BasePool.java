/*
 * Routes each released element through the subclass's isValid check, sending valid ones to reclaim
 * and the rest to discard.
 */
package com.dalvotix.bufu.tools.pool;

/**
 * <p>
 * 描述：资源池抽象类
 * </p>
 *
 */
/*package*/ abstract class BasePool<T> implements ObjectPool<T> {

	@Override
	public final void release(T elem) {
		if(isValid(elem)) {
			reclaim(elem);
		} else {
			discard(elem);
		}
	}
	
	protected abstract boolean isValid(T elem);
	protected abstract void reclaim(T elem);
	protected abstract void discard(T elem);
}
