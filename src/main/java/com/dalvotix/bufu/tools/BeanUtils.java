package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.utils.PropertyCopier;

/**
 * 按属性名复制 bean，交给 {@link PropertyCopier}（先目标后来源）
 */
public class BeanUtils {

    public static void copy(Object target, Object source) {
        PropertyCopier.copyProperties(target, source);
    }
}
