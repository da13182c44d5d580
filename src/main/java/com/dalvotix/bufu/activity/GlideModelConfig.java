/*
 * Glide module that puts the disk cache in the app's images directory and gives Glide its own view
 * tag id.
 */
package com.dalvotix.bufu.activity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.request.target.ViewTarget;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.AppFileUtils;

import java.io.File;

public class GlideModelConfig extends OkHttpGlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 300MB 磁盘缓存
        builder.setDiskCache(() -> DiskLruCacheWrapper.get(new File(AppFileUtils.getImagesDir()), 314572800));
        // Glide keeps its request under R.id.img_tag, leaving the view's plain tag free for other
        // code.
        ViewTarget.setTagId(R.id.img_tag);

    }

    static DiskCache buildCache() {
        // Same limit: 314572800 bytes is 300 × 1024 × 1024.
        return DiskLruCacheWrapper.get(new File(AppFileUtils.getImagesDir()), 314572800);
    }

    @Override public void registerComponents(Context context, Glide glide) {
    }
}
