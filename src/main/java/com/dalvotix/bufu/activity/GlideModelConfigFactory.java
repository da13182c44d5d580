package com.dalvotix.bufu.activity;

/**
 * Stateless, so one shared instance serves every caller. build() calls GlideModelConfig.buildCache
 * each time.
 */
final class GlideModelConfigFactory implements com.bumptech.glide.load.engine.cache.DiskCache.Factory {

    private static final GlideModelConfigFactory INSTANCE = new GlideModelConfigFactory();

    private GlideModelConfigFactory() {}

    public static com.bumptech.glide.load.engine.cache.DiskCache.Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache build() {
        return GlideModelConfig.buildCache();
    }
}
