/*
 * Builds a square thumbnail URL by appending an imageMogr2 size query to a path.
 */
package com.dalvotix.bufu.tools;

/**
 * 缩略图 URL 生成器
 */
public class ThumbnailUrlBuilder {

    public static String buildThumbnailUrl(String originPath, int size) {
        return originPath + "?imageMogr2/thumbnail/" + size + "x" + size;
    }
}
