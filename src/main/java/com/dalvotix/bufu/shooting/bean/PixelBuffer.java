/*
 * PIXEL-tagged holder for a single byte array, which getData returns exactly as it was passed in.
 */
package com.dalvotix.bufu.shooting.bean;

/***
 * 视频采集数据采用和滤镜处理后的数据
 */
public class PixelBuffer extends BaseBuffer{
	private byte[] data;
	
	public PixelBuffer(byte[] data) {
		super(BaseBuffer.PIXEL);
		this.data = data;
	}
	
	public byte[] getData() {
		return this.data;
	}
}
