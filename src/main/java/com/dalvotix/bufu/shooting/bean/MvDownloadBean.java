/*
 * Pairs an MvMoreBean with its position in the store list. Both are set by the only constructor
 * and can be replaced through the setters, so no instance exists without both values.
 */
package com.dalvotix.bufu.shooting.bean;

import com.dalvotix.bufu.bean.http.bean.MvMoreBean;

public class MvDownloadBean {
    /**
     * MV资源实体
     */
    private MvMoreBean mvBean;
    /**
     * 商场中的位置
     */
    private int position;

    /**
     * The bean reference is stored as given, not copied.
     */
    public MvDownloadBean(MvMoreBean mvBean, int position) {
        this.mvBean = mvBean;
        this.position = position;
    }

    public MvMoreBean getMvBean() {
        return mvBean;
    }

    public void setMvBean(MvMoreBean mvBean) {
        this.mvBean = mvBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "MvDownloadBean{" +
                "mvBean=" + mvBean +
                ", position=" + position +
                '}';
    }
}
