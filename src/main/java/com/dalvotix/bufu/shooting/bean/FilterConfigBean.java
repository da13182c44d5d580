/*
 * Wraps a list of FilterBean, stored and returned as given; null until set.
 */
package com.dalvotix.bufu.shooting.bean;

import java.util.List;

public class FilterConfigBean {

    private List<FilterBean> filters;

    public List<FilterBean> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterBean> filters) {
        this.filters = filters;
    }
}
