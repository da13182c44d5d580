/*
 * Hands out elements from an idle list, creating new ones from the factory when none are idle, and
 * records each handed-out element in an in-use list. Release moves a valid element from in-use
 * back to idle or destroys an invalid one. shutdown destroys the elements of both lists and makes
 * acquire return null from then on, while destroyAll only empties the idle list.
 */
package com.dalvotix.bufu.tools.pool;

import java.util.ArrayList;

/**
 * <p>
 * 描述：可拓展的资源池实现
 * </p>
 *
 */
public class UnboundedPool<T> extends BasePool<T> {

	private ArrayList<T> inUse;
	private ArrayList<T> idle;
	private PoolCallbacks<T> callbacks;
	private Factory<T> factory;
	private volatile boolean closed;
	
	public UnboundedPool(PoolCallbacks<T> cb, Factory<T> factory) {
		inUse = new ArrayList<T>();
		idle = new ArrayList<T>();
		callbacks = cb;
		this.factory = factory;
		closed = false;
	}

	@Override
	public T acquire() {
		T result = null;
		if(!closed) {
			if(idle.isEmpty()) {
				result = factory.create();
			} else {
				// Takes the earliest-added idle element first; removing index 0 of an ArrayList
				// shifts the remaining ones down.
				result = idle.get(0);
				idle.remove(0);
			}
			inUse.add(result);
		}
		
		return result;
	}

	@Override
	public void shutdown() {
		closed = true;
		
		for(T elem : inUse) {
			callbacks.destroy(elem);
		}
		for(T elem : idle) {
			callbacks.destroy(elem);
		}
		inUse.clear();
		idle.clear();
	}
	
	@Override
	public int size() {
		return getInUseCount()+getIdleCount();
	}
	
	@Override
	public void destroyAll() {
		for(T elem : idle) {
			callbacks.destroy(elem);
		}
		idle.clear();
	}
	
	@Override
	protected void reclaim(T elem) {
		inUse.remove(elem);
		idle.add(elem);
	}
	
	@Override
	protected void discard(T elem) {
		inUse.remove(elem);
		callbacks.destroy(elem);
	}

	@Override
	protected boolean isValid(T elem) {
		return callbacks.validate(elem);
	}
	
	public int getInUseCount() {
		return inUse.size();
	}
	
	public int getIdleCount() {
		return idle.size();
	}
}
