/*
 * Gives AvListener an empty onAvError, so subclasses need only implement onAvStart.
 */
package com.dalvotix.bufu.onlive.listener;

public abstract class AbstractAvListener implements AvListener {

	@Override
	public void onAvError(int code, String msg) {

	}

}
