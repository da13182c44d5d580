package com.dalvotix.bufu;

/**
 * Styleable 属性数组，取自 {@link R.styleable}
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {
        public static final int[] TagTextView = R.styleable.TagTextView;
        /**
         * FieryPKItem reads none of its attributes.
         */
        public static final int[] FieryPKItem = {};
    }
}
