/*
 * Plain holder for a single long id, which is zero when unset.
 */
package com.dalvotix.bufu.bean.http.results;

public class PkgroupMsg {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
