package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.PropertyCopier;

/**
 * 按属性名复制 bean，交给 {@link PropertyCopier}（先目标后来源）
 */
public class BeanCopier {

    public static void copy(Object target, Object source) {
        PropertyCopier.copyProperties(target, source);
    }

    public static void copyProperties(Object target, Object source) {
        PropertyCopier.copyProperties(target, source);
    }
}
