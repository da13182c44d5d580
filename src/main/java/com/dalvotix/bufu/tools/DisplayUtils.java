package com.dalvotix.bufu.tools;

/**
 * 尺寸换算及屏幕宽高，交给 {@link DensityUtils}
 */
public class DisplayUtils extends DensityUtils {
}
