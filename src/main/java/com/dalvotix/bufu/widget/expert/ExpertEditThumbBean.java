/*
 * Field holder that ExpertEditThumbView.setBitmap reads: one thumb's data, its bitmap, the three
 * control icons and the border padding.
 */
package com.dalvotix.bufu.widget.expert;

import android.graphics.Bitmap;

public class ExpertEditThumbBean {
	/** bitmap的bean */
	public ExpertThumbData bean;
	public Bitmap bitmap;
	/** 删除图标 */
	public Bitmap delBmp;
	/** 拖动图标 */
	public Bitmap dragBmp;
	/** 复制的部分 */
	public Bitmap copyBmp;
	public int leftPadding;
	public int topPadding;
	public int rightPadding;
	public int bottomPadding;
	
}
