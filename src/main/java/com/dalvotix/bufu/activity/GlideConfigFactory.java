package com.dalvotix.bufu.activity;

/**
 * Stateless, so one shared instance; each a() call returns what
 * GlideModelConfig.lambda$applyOptions$0 builds.
 */
final class GlideConfigFactory implements com.bumptech.glide.load.b.b.a_2.a_3 {
    private static final GlideConfigFactory INSTANCE = new GlideConfigFactory();

    private GlideConfigFactory() {
    }

    public static com.bumptech.glide.load.b.b.a_2.a_3 getInstance() {
        return INSTANCE;
    }

    @Override
    public com.bumptech.glide.load.b.b.a_2 a() {
        return GlideModelConfig.lambda$applyOptions$0();
    }
}
