/*
 * Singleton lookup of circle info by id, scanning the circle list held by the application object
 * each time.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.bean.BasicInfoCircleBean;

import java.util.List;

/**
 * 圈子介绍：从应用保存的圈子列表里按 id 查找
 */
public class CircleInfoManager {

    private static final CircleInfoManager INSTANCE = new CircleInfoManager();

    private CircleInfoManager() {
    }

    public static CircleInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 没有这个圈子时为 null
     */
    public BasicInfoCircleBean getCircleInfo(long circleId) {
        // The list is read afresh on every call, so updates to the application's list show up on
        // the next lookup.
        List<BasicInfoCircleBean> circles = CustomApplication.getInstance().getCircles();
        if (circles != null) {
            // A linear scan that returns the first match, so if two entries share an id the
            // earlier one wins. A null list or no match yields null.
            for (BasicInfoCircleBean circle : circles) {
                if (circle.getId() == circleId) {
                    return circle;
                }
            }
        }
        return null;
    }
}
