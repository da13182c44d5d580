/*
 * Wraps a list of MvBean, stored and returned as given; null until set.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class MvConfigBean {

    private List<MvBean> mvs;

    public List<MvBean> getMvs() {
        return mvs;
    }

    public void setMvs(List<MvBean> mvs) {
        this.mvs = mvs;
    }
}
