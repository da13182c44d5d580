/*
 * Callbacks over media beans of type T. select comes in two forms, one with a ready path and one
 * with a DownloadCallback.
 */
package com.dalvotix.bufu.shooting.control;

public interface MediaListener<T> {
	void reset();
	
	void finish();
	
	void remove(T mediaBean);
	
	void select(T mediaBean, String path);
	
	void select(T mediaBean, DownloadCallback download);
	
	void cancel();
}
