/*
 * Builds an image URL that asks for a thumbnail one column wide, with height scaled to keep the
 * aspect ratio.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

public class ThumbnailUrlBuilder2 {
	/** Context */
	private Context context;

	private int paddingDp;

	private int columnCount;
	public ThumbnailUrlBuilder2(Context context, int paddingDp,int columnCount) {
		super();
		this.context = context;
		this.paddingDp=paddingDp;
		this.columnCount=columnCount;
	}

	public String buildThumbnailUrl(String originalUrl, int width, int height) {
		// Integer math: a 1080 px screen with 90 px padding and 3 columns gives 330; a 600x400
		// source then gives height 220. A width of 0 throws ArithmeticException.
		int screenWidth=(DensityUtils.getScreenWidth(context)-DensityUtils.dpToPx(context, paddingDp))/columnCount;
		int destWidth=screenWidth;
		return originalUrl+"?imageMogr2/thumbnail/"+destWidth+"x"+height*destWidth/width+"!/auto-orient";
	}
}
