/*
 * Gives one static access point to the RadiusLinearLayout styleable array; the outer class is
 * never instantiated.
 */
package com.dalvotix.bufu;

/**
 * Styleable 属性数组，取自 {@link R.styleable}
 */
public final class Res {

    private Res() {
    }

    public static final class StyleableIds {
        public static final int[] RadiusLinearLayout = R.styleable.RadiusLinearLayout;
    }
}
