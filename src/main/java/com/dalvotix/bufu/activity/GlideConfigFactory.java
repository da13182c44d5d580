package com.dalvotix.bufu.activity;

/**
 * Stateless, so one shared instance; each build() call returns what
 * GlideModelConfig.buildCache builds.
 */
final class GlideConfigFactory implements com.bumptech.glide.load.engine.cache.DiskCache.Factory {
    private static final GlideConfigFactory INSTANCE = new GlideConfigFactory();

    private GlideConfigFactory() {
    }

    public static com.bumptech.glide.load.engine.cache.DiskCache.Factory getInstance() {
        return INSTANCE;
    }

    @Override
    public com.bumptech.glide.load.engine.cache.DiskCache build() {
        return GlideModelConfig.buildCache();
    }
}
