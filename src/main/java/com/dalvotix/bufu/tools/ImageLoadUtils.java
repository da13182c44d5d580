package com.dalvotix.bufu.tools;

import android.content.Context;
import android.widget.ImageView;

/**
 * 加载本地图片，交给 {@link ImageLoader}
 */
public class ImageLoadUtils {

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        ImageLoader.loadImagePlain(context, path, imageView);
    }
}
