/*
 * Reports a chosen track as a path string only.
 */
package com.dalvotix.bufu.shooting.control;

public interface OnMusicSelectListener {
	void onMusicSelected(String path);
}
