package com.dalvotix.bufu.tools;

/**
 * 按尺寸取缩略图地址，交给 {@link ThumbnailUrlBuilder}
 */
public class ImageUrlUtils {

    public static String getSizedUrl(String url, int size) {
        return ThumbnailUrlBuilder.buildThumbnailUrl(url, size);
    }
}
