/*
 * Looks up one media entry by id, with a second id, mid. The single-argument constructor sets only
 * id, so mid stays zero until setMid is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ElectionGetSingleMediaRequest extends BaseRequest {

    private long id;
    private long mid;

    public ElectionGetSingleMediaRequest() {
    }

    public ElectionGetSingleMediaRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    @Override
    public String requestModelUrl() {
        return "/electionGetSingleMedia.action";
    }
}
