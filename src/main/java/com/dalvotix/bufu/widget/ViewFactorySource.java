/*
 * A pool Factory whose create returns whatever the given HeartPraise's spawnHeart returns.
 */
package com.dalvotix.bufu.widget;

import com.dalvotix.bufu.tools.pool.Factory;

/**
 * 创建堆组件
 */
final class ViewFactorySource implements Factory {

    private final HeartPraise praise;

    private ViewFactorySource(HeartPraise praise) {
        this.praise = praise;
    }

    public static Factory create(HeartPraise praise) {
        return new ViewFactorySource(praise);
    }

    @Override
    public Object create() {
        return praise.spawnHeart();
    }

}
