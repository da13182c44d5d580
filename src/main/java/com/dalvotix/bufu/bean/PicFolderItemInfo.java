/*
 * One photo folder's cover image path, picture count, folder path and album name.
 */
package com.dalvotix.bufu.bean;

public class PicFolderItemInfo {
	public String firstPicPath;
	public int picCount;
	public String folderPath;
	public String classifyName;//相册名称
	
}
