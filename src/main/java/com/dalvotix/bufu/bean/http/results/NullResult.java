/*
 * A result type with no body whose only own state is a read-only ok flag that starts false.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 空bean
 */
public class NullResult extends BaseResultBean {

    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
