package com.dalvotix.bufu.tools;

/**
 * 尺寸换算，所有方法都交给 {@link DensityUtils}
 */
public class DensityUtil extends DensityUtils {
}
