package com.dalvotix.bufu.activity;

/**
 * Stateless, so one shared instance serves every caller. a() calls GlideModelConfig.buildCache
 * each time.
 */
final class GlideModelConfigFactory implements com.bumptech.glide.load.b.b.a_2.a_3 {

    private static final GlideModelConfigFactory INSTANCE = new GlideModelConfigFactory();

    private GlideModelConfigFactory() {}

    public static com.bumptech.glide.load.b.b.a_2.a_3 getInstance() {
        return INSTANCE;
    }

    @Override
    public com.bumptech.glide.load.b.b.a_2 a() {
        return GlideModelConfig.buildCache();
    }
}
