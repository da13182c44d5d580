/*
 * GLES-tagged buffer with a fixed number of slots, each holding a byte array and its Size, plus
 * one width and height for the whole set. The slot count comes from len and never changes, and
 * every index must lie in 0..len-1 or the arrays throw.
 */
package com.dalvotix.bufu.shooting.bean;

public class GlBuffer extends BaseBuffer {
	private byte[][] buffers;
	private Size[] sizes;
	
	private int width, height;
	
	public GlBuffer(int len, int width, int height) {
		super(BaseBuffer.GLES);
		this.width = width;
		this.height = height;
		buffers = new byte[len][];
		sizes = new Size[len];
	}
	
	public int getWidth() {
		return this.width;
	}
	
	public int getHeight() {
		return this.height;
	}
	
	/**
	 * Records the size and sets the slot's bytes to null.
	 */
	public void setBuffer(int index, Size size) {
		this.setBuffer(index, null, size);
	}
	
	public void setBuffer(int index, byte[] buffer, Size size) {
		this.setBuffer(index, buffer);
		this.sizes[index] = size;
	}
	
	public void setBuffer(int index, byte[] buffer) {
		this.buffers[index] = buffer;
	}
	
	public byte[] getBuffer(int index) {
		return this.buffers[index];
	}
	
	public Size getSize(int index) {
		return this.sizes[index];
	}
	
	public int length() {
		return this.buffers.length;
	}
}
