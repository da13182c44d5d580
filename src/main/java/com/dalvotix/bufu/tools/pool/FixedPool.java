/*
 * Keeps a fixed number of factory-made elements in an idle queue, with a semaphore whose permits
 * track how many can be handed out. The constructor fills the queue to capacity, so queue and
 * permits both start at capacity. acquire takes a permit and polls an element. release, via the
 * base class, either puts the element back or destroys it and adds a fresh one from the factory,
 * and gives the permit back when the add succeeds.
 */
package com.dalvotix.bufu.tools.pool;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Semaphore;

/**
 * <p>
 * 描述：固定大小资源池的实现
 * </p>
 *
 */
public class FixedPool<T> extends BasePool<T> {

	private int capacity;
	private Semaphore semaphore;
	private Queue<T> idle;
	private PoolCallbacks<T> callbacks;
	private Factory<T> factory;
	private volatile boolean closed;
	
	public FixedPool(int capacity, PoolCallbacks<T> cb, Factory<T> factory) {
		this.capacity = capacity;
		semaphore = new Semaphore(capacity);
		idle = new LinkedList<T>();
		callbacks = cb;
		this.factory = factory;
		closed = false;
		
		fill();
	}
	
	@Override
	public T acquire() {
		if(closed)
			throw new IllegalStateException("Object pool already shutdown");
		
		T result = null;
		// tryAcquire does not block, so when no permit is left, acquire returns null instead of
		// waiting.
		if(semaphore.tryAcquire()) {
			result = idle.poll();
		}
		
		return result;
	}

	@Override
	public void shutdown() {
		closed = true;
		
		destroyAll();
	}

	@Override
	public void destroyAll() {
		for(T elem : idle) {
			callbacks.destroy(elem);
		}
		int count = idle.size();
		idle.clear();
		if(!closed) {
			for(int i=0; i<count; i++) {
				idle.add(factory.create());
			}
		}
	}

	@Override
	public int size() {
		return idle.size();
	}
	
	@Override
	protected void reclaim(T elem) {
		if(idle.add(elem))
			semaphore.release();
	}
	
	@Override
	protected void discard(T elem) {
		callbacks.destroy(elem);
		if(idle.add(factory.create()))
			semaphore.release();
	}

	@Override
	protected boolean isValid(T elem) {
		return callbacks.validate(elem);
	}
	
	private void fill() {
		for(int i=0; i<capacity; i++) {
			idle.add(factory.create());
		}
	}
}
