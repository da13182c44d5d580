/*
 * Request for /classmedia.action built with a page size and a column id. lastid can be set
 * afterwards through setLastid and is null until then.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class ChoiceMoreRequest extends BaseParamBean {
    private Long lastid;

    /**
     * Both arguments are boxed into the Integer and Long fields. Because the setters also take
     * primitives, those two fields are never null, so getPagesize and getCol_id never throw while
     * unboxing.
     */
    public ChoiceMoreRequest(int pagesize, long colId) {
        this.pagesize = pagesize;
        this.col_id = colId;
    }

    private Integer pagesize;
    private Long col_id;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public long getCol_id() {
        return col_id;
    }

    public void setCol_id(long colId) {
        this.col_id = colId;
    }

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    @Override
    public String requestModelUrl() {
        return "/classmedia.action";
    }
}
