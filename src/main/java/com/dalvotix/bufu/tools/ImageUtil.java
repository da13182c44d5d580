package com.dalvotix.bufu.tools;

/**
 * 图片工具，交给 {@link ImageUtils}
 */
public class ImageUtil {

    /**
     * 图片宽高，不解码像素
     */
    public static int[] getImageSize(String imagePath) {
        return ImageUtils.getImageSize(imagePath);
    }
}
