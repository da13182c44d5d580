/*
 * Reports a download's end: onSuccess with a path string, or onFailure with no detail.
 */
package com.dalvotix.bufu.shooting.control;

public interface DownloadResultListener {
	void onSuccess(String path);
	
	void onFailure();
}
