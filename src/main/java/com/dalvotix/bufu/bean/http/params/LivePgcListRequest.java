/*
 * Carries the two paging values for the request whose path is /pgc_list.action, overriding
 * BaseParamBean's requestModelUrl to supply that fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LivePgcListRequest extends BaseParamBean{

    private int page_index;
    private int page_size;

    /**
     * No range check is done, so zero or negative values are stored exactly as given and can be
     * replaced later through the setters.
     */
    public LivePgcListRequest(int page_index,int page_size){
        this.page_index = page_index;
        this.page_size = page_size;
    }

    public int getPageindex() {
        return page_index;
    }

    public void setPageindex(int page_index) {
        this.page_index = page_index;
    }

    public int getPagesize() {
        return page_size;
    }

    public void setPagesize(int page_size) {
        this.page_size = page_size;
    }

    @Override
    public String requestModelUrl() {
        return "/pgc_list.action";
    }

}
