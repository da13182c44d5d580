/*
 * Wraps a list of RecommendUserBean on top of ChoiceSortBean. The list stays null until
 * setRecommendUser stores the reference it is given.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class RecommendUserAllBean extends ChoiceSortBean {

    private List<RecommendUserBean> recommendUser;


    public List<RecommendUserBean> getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(List<RecommendUserBean> recommendUser) {
        this.recommendUser = recommendUser;
    }
}
